package calmelio;

/**
 * Base of the list models that belong to a {@link ListContext} and supply one action.
 */
public abstract class NodeListModel {
  private final ListContext context;

  protected NodeListModel(ListContext context) {
    this.context = context;
  }

  public ListContext getContext() {
    return context;
  }

  /**
   * The action of this list, taken from the editor's undo/redo tracker.
   */
  protected abstract MenuAction createNodes(UndoRedoTracker tracker);
}
