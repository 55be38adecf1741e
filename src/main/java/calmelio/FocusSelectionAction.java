package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Action class that selects all nodes with a relevant file status in a view
 * and sets the focus on that view.
 */
public final class FocusSelectionAction extends ContextAction
{

    // fields
    /** Model from which to read the nodes. */
    private final NodeModel model;

    /** View to focus and select. */
    private final NodeView view;

    /** Whether to include non-CVS and missing files in the selection. */
    private final boolean includeExtended;


    /**
     * Constructor.
     *
     * @param    model              model from which to read the nodes.
     * @param    view               provider of the node view to focus and
     *                              select.
     * @param    includeExtended    options telling whether to include non-CVS
     *                              and missing files in the selection.
     *
     * @nullable    no
     */
    public FocusSelectionAction(
        NodeModel  model, NodeViewProvider view, SelectionOptions includeExtended)
    {
        Checks.requireNonNull(model);
        Checks.requireNonNull(view);

        this.model = model;
        this.view = view.getView();
        this.includeExtended = includeExtended.isIncludeExtended();
    }


    protected void run(ActionContext x, DiffRequest context)
    {
        // collect nodes to select
        final List toSelect = new ArrayList();

        // The iterator's elements are cast to FileEntry, so every node the model returns must be
        // one, or the loop fails with a ClassCastException.
        final Iterator i = model.getNodes().iterator();

        while (i.hasNext())
        {
            final FileEntry node = (FileEntry) i.next();

            // Nodes that carry a link are never selected, whatever their status.
            if (node.getLink() != null)
            {
                continue;
            }

            if (!isRelevantStatus(node.getStatus()))
            {
                continue;
            }

            toSelect.add(node);
        }

        // With nothing to select, the view is left alone and keeps its focus state unchanged.
        if (toSelect.isEmpty())
        {
            // don't select anything if there are no nodes to select
            return;
        }

        // select and focus
        view.select(toSelect);
        // Focus is requested only after the selection is set, so the view gains focus already
        // showing the selected nodes.
        view.requestFocusInWindow();
    }


    /**
     * Checks whether the specified file status should be included in the
     * selection.
     *
     * @param    status    status to check.
     *
     * @nullable    no
     */
    private boolean isRelevantStatus(FileStatus2 status)
    {
        // The checks are OR-ed together, so a status passes if it equals any one of the listed
        // constants.
        boolean relevant = false;

        // include standard relevant stati
        relevant |= (status == FileStatus2.added);
        relevant |= (status == FileStatus2.modified);
        relevant |= (status == FileStatus2.removed);
        relevant |= (status == FileStatus2.solvedConflict);

        // Non-CVS and missing files count only when the extended option was set at construction.
        if (includeExtended)
        {
            // include extended stati
            relevant |= (status == FileStatus2.nonCvs);
            relevant |= (status == FileStatus2.missing);
        }

        return relevant;
    }

}
