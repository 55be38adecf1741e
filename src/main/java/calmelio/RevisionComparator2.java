package calmelio;

/**
 * Comparator for comparing log entries by their revisions.
 */
final class RevisionComparator2
        extends BaseRenderer {
    /**
     * The ordering used for revisions.
     */
    private final RevisionOrder ordering;

    /**
     * Creates a new comparator instance.
     * 
     * @param ordering the order to use
     */
    public RevisionComparator2(RevisionOrder ordering) {
        // The ordering provides both the sort name and the comparison logic.
        super(ordering.getSortName());
        this.ordering = ordering;
    }

    /**
     * Returns the sort key for the specified object.
     * 
     * @param entry the object to determine the sort key for
     * @return the sort key (may be <code>null</code>)
     */
    protected String sortKey(LogEntry entry) {
        Revision revision = entry.getRevision();
        return ordering.nameOf(revision);
    }

    /**
     * Compares two objects with the specified ordering.
     *
     * @param a the first object
     * @param b the second object
     * @param ascending if <code>true</code>, the result is negated
     * @return the comparison result
     */
    public int compareEntries(LogEntry a, LogEntry b, boolean ascending) {
        Revision revisionA = a.getRevision();
        Revision revisionB = b.getRevision();
        int result = ordering.compare(revisionA, revisionB);
        // The ordering result is negated when ascending is true, so ascending here gives the
        // reverse of the ordering's natural result.
        return result * (ascending ? -1 : 1);
    }

    /**
     * Returns the sort key for the specified object.
     *
     * @param obj the object to determine the sort key for
     * @return the sort key (may be <code>null</code>)
     */
    protected String toText(Object obj) {
        return sortKey((LogEntry)obj);
    }

    /**
     * Compares two objects with the specified ordering.
     *
     * @param a the first object
     * @param b the second object
     * @param ascending if <code>true</code>, the result is negated
     * @return the comparison result
     */
    public int compare(Object a, Object b, boolean ascending) {
        return compareEntries((LogEntry)a, (LogEntry)b, ascending);
    }
}
