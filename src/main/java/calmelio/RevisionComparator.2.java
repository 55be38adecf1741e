package calmelio;

final class RevisionComparator extends BaseRenderer {
    public RevisionComparator(final String name) {
        super(name);
    }

    protected String revisionText(FileEntry entry) {
        final RevisionId revisionId = entry.getRevision();
        return revisionId != null ? revisionId.toString() : null;
    }

    /**
     * Entries without a revision are ordered by the null comparison alone. The descending flag is
     * applied only when both revisions exist.
     */
    public int compareRevisions(FileEntry o1, FileEntry o2, boolean descending) {
        final RevisionId rev1 = o1.getRevision();
        final RevisionId rev2 = o2.getRevision();

        final int nullCmp = Comparison.compareNullable(rev1, rev2);
        if (nullCmp != 0) {
            return nullCmp;
        }

        final int versionCmp = Comparison.compareVersions(rev1, rev2);
        return Comparison.applyOrder(versionCmp, descending);
    }

    protected String toText(Object obj) {
        return revisionText((FileEntry) obj);
    }

    public int compare(Object o1, Object o2, boolean descending) {
        return compareRevisions((FileEntry) o1, (FileEntry) o2, descending);
    }
}
