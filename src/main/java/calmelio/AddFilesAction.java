/*
 * Adds selected files that are not yet under CVS. The action is enabled only when there is a
 * selection that the unversioned-only filter accepts. Performing it groups the selection by root,
 * builds one add operation per root that still has matching files, and queues all of them as a
 * single task.
 */
package calmelio;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

/**
 * Action that adds the selected files that are not under CVS yet: one {@link AddCommand2} per
 * selected root, which the next commit sends to the repository.
 */
public final class AddFilesAction extends ActionBase {
  private final ActionContext2 context;
  private final ActionFilter filter;

  public AddFilesAction(ActionContext2 context) {
    this.context = (ActionContext2) Checks.requireNonNull(context);
    // Accepting only unversioned files means both the enabled check and the per-root file lists
    // skip files already in the repository.
    filter = new ActionFilter();
    filter.acceptUnversioned();
  }

  protected boolean isEnabled(ActionContext actionContext, DiffRequest diff) {
    // A null request or an empty selection disables the action, so perform can count on having a
    // selection.
    if (diff == null || !diff.hasSelection()) {
      return false;
    }
    return filter.accepts(diff.getUndoManager());
  }

  protected void perform(ActionContext actionContext, DiffRequest diff) {
    List items = ResourceItem.groupByRoot(diff.getSelectionSet(), false);
    ActionTask task = new ActionTask(context.getApplication().getExecutor(), context.getDialogDisplayer());
    for (Iterator it = _Iterable.iterator(items); it.hasNext();) {
      ResourceItem item = (ResourceItem) it.next();
      Collection files = item.getFilteredFiles(filter);
      // A root whose selected files are all versioned gets no command.
      if (!files.isEmpty()) {
        task.add(new OperationExecutor(new AddCommand2(files), diff.createEditorInput(item),
            context.getPreferences()));
      }
    }
    SelectionRevisionAction.runOnObject(items, context.getProgressSink(), task);
    context.getTaskQueue().submit(task);
  }
}
