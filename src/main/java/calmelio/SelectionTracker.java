package calmelio;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Tracker for the current selection of a list of components.
 */
public final class SelectionTracker
{

    // fields
    /** Source used to retrieve the rows currently displayed. */
    private final ViewSource source;

    /** Listener used to react on changes in the selection. */
    private final SelectionListener listener;

    /** Currently tracked selection; null for none. */
    private TrackedSelection selection;


    /**
     * Creates a tracker for the currently selected rows in the specified
     * view.
     *
     * @param    view    view to track.
     *
     * @return    created tracker.
     *
     * @nullable    no
     */
    public static SelectionTracker create(List view)
    {
        // The list view is wrapped as a source and tracked starting with no selection.
        final ViewSource source = ListViewSource.create(view, true);
        return new SelectionTracker(source);
    }


    /**
     * Constructor.
     *
     * @param    source    source to track.
     *
     * @nullable    no
     */
    public SelectionTracker(ViewSource source)
    {
        Checks.requireNonNull(source);

        this.source = source;
        this.listener = new SelectionRefreshListener(this);
    }


    /**
     * Returns the source which is tracked.
     *
     * @return    tracked source.
     *
     * @nullable    no
     */
    public ViewSource getSource()
    {
        return source;
    }


    /**
     * Returns the tracked selection.
     *
     * @return    tracked selection; null for none.
     *
     * @nullable    yes
     */
    public TrackedSelection getSelection()
    {
        return selection;
    }


    /**
     * Tracks the specified selection.
     *
     * @param    selection    selection to track; null for none.
     *
     * @nullable    yes
     */
    public void setSelection(TrackedSelection selection)
    {
        // Identity comparison: setting the same selection again does not re-register the listener
        // or refresh the view.
        if (this.selection == selection)
        {
            // same selection, nothing to do
            return;
        }

        // The old listener is removed before the new one is added, so a tracker listens to at most
        // one selection.
        if (this.selection != null)
        {
            // unregister from old selection
            this.selection.removeListener(listener);
            this.selection = null;
        }

        if (selection != null)
        {
            // register to new selection
            selection.addListener(listener);
            this.selection = selection;
        }

        // update view
        updateView();
    }


    /**
     * Returns the view of the tracked source.
     *
     * @return    view of the source.
     */
    public NodeView getRows()
    {
        return source.getView();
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
     * Updates the view of the source.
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

        // With no selection, the view is given an empty list instead of null.
        source.setItems(selection != null
            ? selection
            : Collections.EMPTY_LIST);
    }


    /**
     * Refreshes the tracked selection.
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
