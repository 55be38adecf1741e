/*
 * A node list model whose createNodes hands back the tracker's redo action.
 */
package calmelio;

public final class TagListModel extends NodeListModel {
    public TagListModel(ListContext context) {
        super(context);
    }

    protected MenuAction createNodes(UndoRedoTracker tracker) {
        return tracker.getRedoAction();
    }
}
