package calmelio;

import java.util.List;

/**
 * The items of a view (files) with their revisions and what is selected.
 */
public interface ItemTracker {
    /**
     * The items in display order.
     */
    List getItems();

    /**
     * The selected item, null for none.
     */
    Object getCurrent();

    /**
     * The selected revisions of the current item.
     */
    SelectionState getSelectionState();

    /**
     * The revisions of the item in display order, or null while they are not loaded yet.
     */
    List getRevisionsOf(Object item);

    /**
     * The status of one item of getItems().
     */
    FileStatus2 getStatus(Object item);
}
