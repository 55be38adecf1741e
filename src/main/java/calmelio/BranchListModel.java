/*
 * A node list model whose createNodes hands back the tracker's undo action.
 */
package calmelio;

public final class BranchListModel extends NodeListModel {
    public BranchListModel(ListContext context) {
        super(context);
    }

    protected MenuAction createNodes(UndoRedoTracker tracker) {
        return tracker.getUndoAction();
    }
}
