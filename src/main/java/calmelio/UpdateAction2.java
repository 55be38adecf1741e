/*
 * Update action, enabled only for a diff request with a selection whose state passes a filter
 * accepting modified, merged and conflicting files. Running it builds one ActionTask holding an
 * update command for each leaf node's filtered files, followed by a refresh of the selection and
 * roots, and submits that task to the context's task queue.
 */
package calmelio;

import java.util.Iterator;
import java.util.Set;

public final class UpdateAction2 extends ActionBase {

    private final ActionContext2 context;
    private final ActionFilter fileMatcher;

    public UpdateAction2(ActionContext2 context) {
        super();
        this.context = (ActionContext2) Checks.requireNonNull(context);
        // The filter is set up once and serves both the enablement check and the choice of files
        // for each update.
        this.fileMatcher = new ActionFilter();
        fileMatcher.acceptModified();
        fileMatcher.acceptMerged();
        fileMatcher.acceptConflicts();
    }

    protected boolean isEnabled(ActionContext actionContext, DiffRequest diffRequest) {
        if (diffRequest == null) {
            return false;
        }
        if (!diffRequest.hasSelection()) {
            return false;
        }
        return fileMatcher.accepts(diffRequest.getUndoManager());
    }

    protected void perform(ActionContext actionContext, DiffRequest diffRequest) {
        ActionRequest request = createTask(diffRequest);
        context.getTaskQueue().submit(request);
    }

    private ActionRequest createTask(DiffRequest diffRequest) {

        
        // The selection set is read before the commands are added and is passed to the final
        // refresh step.
        Set set = diffRequest.getSelectionSet();
        ActionTask task = new ActionTask(context.getApplication().getExecutor(), context.getDialogDisplayer());
        // One update per leaf node, of the node's files that pass the filter.
        for (Iterator it = diffRequest.getLeafNodes().iterator(); it.hasNext(); ) {
            ResourceItem node = (ResourceItem) it.next();
            // Each command's output goes to an editor input created for its own node.
            task.add(LockedRunner.withForwardingOutput(UpdateCommand2.of(node.getFilteredFiles(fileMatcher), false), diffRequest.createEditorInput(node)));
        }
        
        // Added after the update commands in the same task, so file states are reread once the
        // update has run.
        SelectionRevisionAction.runOnSelectionAndRoots(diffRequest.getRemoteResource(), set, context.getProgressSink(), task);
        
        return task;        
    }

}
