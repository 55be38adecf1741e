package calmelio;

/**
 * An item of a list together with one of its revisions (or none).
 */
public final class ItemPosition {
    private final Object item;
    private final Revision revision;

    public ItemPosition(Object item, Revision revision) {
        // The item is required; the revision may be null, and toString then shows the item alone.
        this.item = Checks.requireNonNull(item);
        this.revision = revision;
    }

    public Object getItem() {
        return item;
    }

    /**
     * The revision to select, null for none.
     */
    public Revision getRevision() {
        return revision;
    }

    public String toString() {
        return item + (revision != null ? " @ " + revision.getId() : "");
    }
}
