package calmelio;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * A table showing the items of an {@link ObservableList}; the rows follow the list whenever it
 * changes.
 */
public final class SelectionTracker
{

    // fields
    /** Table model whose rows show the tracked list. */
    private final Table source;

    /** Listener used to react on changes of the list. */
    private final ListObserver listener;

    /** Currently tracked list; null for none. */
    private ObservableList selection;


    /**
     * Creates a tracker whose table has the specified columns.
     *
     * @param    columns    the {@link BaseRenderer} columns, in display order.
     *
     * @return    created tracker.
     *
     * @nullable    no
     */
    public static SelectionTracker create(List columns)
    {
        // The columns are wrapped in a sortable table, tracked starting with no list.
        final Table source = Table.create(columns, true);
        return new SelectionTracker(source);
    }


    /**
     * Constructor.
     *
     * @param    source    table model to fill.
     *
     * @nullable    no
     */
    public SelectionTracker(Table source)
    {
        Checks.requireNonNull(source);

        this.source = source;
        this.listener = new SelectionRefreshListener(this);
    }


    /**
     * Returns the tracked list.
     *
     * @return    tracked list; null for none.
     *
     * @nullable    yes
     */
    public ObservableList getSelection()
    {
        return selection;
    }


    /**
     * Tracks the specified list.
     *
     * @param    selection    list to track; null for none.
     *
     * @nullable    yes
     */
    public void setSelection(ObservableList selection)
    {
        // Identity comparison: setting the same list again does not re-register the listener
        // or refresh the view.
        if (this.selection == selection)
        {
            // same list, nothing to do
            return;
        }

        // The old listener is removed before the new one is added, so a tracker listens to at most
        // one list.
        if (this.selection != null)
        {
            // unregister from old list
            this.selection.removeListener(listener);
            this.selection = null;
        }

        if (selection != null)
        {
            // register to new list
            selection.addListener(listener);
            this.selection = selection;
        }

        // update view
        updateView();
    }


    /**
     * Returns the table showing the rows.
     *
     * @return    the table.
     */
    public AncestorComponent getRows()
    {
        return source.getTable();
    }


    /**
     * Does the actual refresh.
     */
    private void refreshNow()
    {
        // update view
        updateView();
    }


    /**
     * Updates the rows of the table.
     */
    private void updateView()
    {
        // Swing components may only be changed on the event dispatch thread, so calls from other
        // threads are re-posted there.
        if (!SwingUtilities.isEventDispatchThread())
        {
            // delay to GUI thread
            EdtUtil.invokeLater(new ViewUpdater(this));
            return;
        }

        // With no list, the table is given an empty list instead of null.
        source.setRows(selection != null
            ? selection
            : Collections.EMPTY_LIST);
    }


    /**
     * Refreshes the rows from the tracked list.
     *
     * @param    tracker    tracker to refresh.
     *
     * @nullable    no
     */
    static void refresh(SelectionTracker tracker)
    {
        tracker.refreshNow();
    }


    /**
     * Updates the view.
     *
     * @param    tracker    tracker whose view to update.
     *
     * @nullable    no
     */
    static void update(SelectionTracker tracker)
    {
        tracker.updateView();
    }

}
