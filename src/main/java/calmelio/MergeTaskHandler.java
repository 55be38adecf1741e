/*
 * An action that is enabled only when a diff request has a selection whose undo manager passes a
 * filter accepting modified, added and removed states. Performing it builds one ActionTask holding
 * a merge task for the selection and the module's sticky tag, passes that composite to
 * SelectionRevisionAction, and submits the result to the context's task queue.
 */
package calmelio;

import java.util.Set;

public final class MergeTaskHandler extends ActionBase {

  private final ActionContext2 context;
  private final ActionFilter filter;

  public MergeTaskHandler(ActionContext2 context) {
    this.context = (ActionContext2) Checks.requireNonNull(context);
    this.filter = new ActionFilter();
    this.filter.acceptModified();
    this.filter.acceptAdded();
    this.filter.acceptRemoved();
  }

  /**
   * A null source or an empty selection disables the action before the filter is consulted.
   */
  protected boolean isEnabled(ActionContext actionContext, DiffRequest source) {
    if (source == null) {
      return false;
    }

    if (!source.hasSelection()) {
      return false;
    }

    return this.filter.accepts(source.getUndoManager());
  }

  protected void perform(ActionContext actionContext, DiffRequest source) {
    final ActionRequest task = buildTask(source);
    this.context.getTaskQueue().submit(task);
  }

  private ActionRequest buildTask(DiffRequest source) {
    final DialogDisplayer dialogDisplayer = this.context.getDialogDisplayer();
    final Set selection = source.getSelectionSet();
    final ActionTask composite = new ActionTask(this.context.getApplication().getExecutor(),
        this.context.getDialogDisplayer());
    composite.add(MergeTasks.createMergeTask(selection,
        source.getSource().getModule().getStickyTag(), getActionName(),
        this.context));
    // Gets the same composite after the merge task has already been added to it.
    SelectionRevisionAction.runOnSelectionAndRoots(source.getRemoteResource(),
        selection, this.context.getProgressSink(), composite);
    return composite;
  }

  /** The name of the action, the title of its messages. */
  private String getActionName() {
    return "Merge";
  }
}
