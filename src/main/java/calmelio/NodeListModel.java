package calmelio;

/**
 * Base of the actions that run one action of the undo/redo tracker of the text view with the
 * focus in their {@link ListContext}.
 */
public abstract class NodeListModel extends MenuAction {
  private final ListContext context;

  protected NodeListModel(ListContext context) {
    this.context = context;
  }

  public ListContext getListContext() {
    return context;
  }

  /**
   * The action of this list, taken from the editor's undo/redo tracker.
   */
  protected abstract MenuAction createNodes(UndoRedoTracker tracker);

  public void perform() {
    // The tracker follows the focus, so it is looked up again on each call.
    final UndoRedoTracker tracker = context.getCurrentTracker();
    if (tracker != null) {
      // Without a tracker nothing happens.
      createNodes(tracker).perform();
    }
  }

  public boolean isAvailable() {
    final UndoRedoTracker tracker = context.getCurrentTracker();
    // The action is unavailable without a focused tracker; otherwise it is as available as the
    // tracker's own action is enabled.
    return tracker != null && createNodes(tracker).isEnabled();
  }
}
