/*
 * Enabled only for a selection whose items the filter accepts, covering modified, unchanged,
 * conflicting and merged statuses. When run, it builds one background task holding an admin
 * command per selected node, then submits it to the context's task queue.
 */
package calmelio;

import java.util.Iterator;
import java.util.List;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

/**
 * Modify | Unlock: queues <code>cvs admin -u</code> ({@link AdminCommand}) for each selected
 * node, as Lock ({@link ChangeTreeBuilder}) queues <code>cvs admin -l</code>.
 */
public final class UnlockAction extends ActionBase {
  private final ActionContext2 context;
  private final ActionFilter filter;

  public UnlockAction(ActionContext2 context) {
    this.context = (ActionContext2) Checks.requireNonNull(context);
    filter = new ActionFilter();
    filter.acceptModified();
    filter.acceptUnchanged();
    filter.acceptConflicts();
    filter.acceptMerged();
  }

  protected boolean isEnabled(ActionContext actionContext, DiffRequest request) {
    // A null request or an empty selection disables the action before the filter is consulted.
    return request != null && request.hasSelection() && filter.accepts(request.getUndoManager());
  }

  protected void perform(ActionContext actionContext, DiffRequest request) {
    List nodes = request.getNodesWithoutRoot();
    ActionTask task = new ActionTask(context.getApplication().getExecutor(), context.getDialogDisplayer());
    for (Iterator it = _Iterable.iterator(nodes); it.hasNext();) {
      ResourceItem node = (ResourceItem) it.next();
      // A node with files gets one command over its filtered files; any other node gets one
      // command for its location alone.
      task.add(LockedRunner.withCollectingOutput(node.hasFiles()
          ? AdminCommand.forCollection(node.getFilteredFiles((RevisionMap) null))
          : AdminCommand.forSingle(node.getLocation()), request.createEditorInput(node)));
    }
    SelectionRevisionAction.runOnObject(nodes, context.getProgressSink(), task);
    context.getTaskQueue().submit(task);
  }
}
