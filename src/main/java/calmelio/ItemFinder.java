package calmelio;

import java.util.List;

/**
 * Finds the item and revision to move to from the current selection, skipping the items whose
 * status the filter does not accept.
 */
public abstract class ItemFinder {
    private final ItemTracker tracker;
    private final RevisionMap filter;

    protected ItemFinder(ItemTracker tracker, RevisionMap filter) {
        this.tracker = (ItemTracker) Checks.requireNonNull(tracker);
        this.filter = (RevisionMap) Checks.requireNonNull(filter);
    }

    /**
     * @param object the current item
     * @param position the selected revisions of the current item
     * @param items all items in display order
     * @param revisions the revisions of the current item
     * @return where to move, null for nowhere (or not yet)
     */
    protected abstract ItemPosition findNext(Object object, SelectionState position, List items, List revisions);

    /**
     * Where to move from the current selection; null if nothing is selected, the current item's
     * revisions are not loaded yet, or there is no further item.
     */
    public final ItemPosition find() {
        final Object current = tracker.getCurrent();
        // Nothing selected gives nowhere to move.
        if (current == null) {
            return null;
        }
        final List revisions = tracker.getRevisionsOf(current);
        // Revisions not loaded yet give null, so a later call may find a target.
        if (revisions == null) {
            return null;
        }
        // The tracker is read afresh on each call; nothing is cached.
        return findNext(current, tracker.getSelectionState(), tracker.getItems(), revisions);
    }

    protected final boolean isAccepted(Object item) {
        // The filter judges the item's status, not the item itself.
        return filter.accepts(tracker.getStatus(item));
    }

    /**
     * Null for an item whose revisions are not loaded, as in find().
     */
    protected final List getRevisionsOf(Object item) {
        return tracker.getRevisionsOf(item);
    }
}
