/*
 * Menu action that lets the user edit the permissions of one remote file or directory. isEnabled
 * decides when it applies, and perform shows a PermissionsDialog seeded with the current
 * permissions. On confirmation it builds a task holding a ChangePermissionsCommand and submits it
 * to the context's task queue.
 */
package calmelio;

import java.util.Collections;

public final class ChangeAction extends ActionBase {
    private final ActionContext2 context;

    public ChangeAction(ActionContext2 context) {
        Checks.requireNonNull(context);
        this.context = context;
    }

    protected boolean isEnabled(ActionContext context,
            DiffRequest request) {
        if (request == null) {
            return false;
        }

        // Any entry in the selection set disables the action; it works only on the request's
        // single remote resource.
        if (request.getSelectionSet().size() > 0) {
            return false;
        }

        BranchRef remoteResource = request.getRemoteResource();
        if (remoteResource == null) {
            return false;
        }

        NodeKind kind = remoteResource.getKind();
        return kind == NodeKind.FILE || kind == NodeKind.DIRECTORY;
    }

    protected void perform(ActionContext context, DiffRequest request) {
        BranchRef remoteResource = request.getRemoteResource();
        FilePermissions2 oldPermissions = remoteResource.getPermissions();

        PermissionsDialog dialog = new PermissionsDialog(this.context);
        dialog.setPermissions(oldPermissions);
        if (!Dialogs.answeredYes(dialog, this.context.getDialogDisplayer())) {
            return;
        }

        FilePermissions2 newPermissions = dialog.getPermissions();
        // Cancelling, or getting back the very same permissions object, ends here without queueing
        // any work.
        if (newPermissions == oldPermissions) {
            return;
        }

        // The trailing-space mode comes from the repository options of the request source's root.
        ActionRequest action = createChangeCommand(
                remoteResource,
                oldPermissions,
                newPermissions,
                request.getSource().getRoot()
                        .getRepositoryOptions().getTrailingSpaceMode());
        this.context.getTaskQueue().submit(action);
    }

    private ActionRequest createChangeCommand(BranchRef remoteResource, FilePermissions2 oldPermissions, FilePermissions2 newPermissions, TrailingSpaceMode wildcardTrailingSpaceMode) {
        ActionTask task = new ActionTask(
                this.context.getApplication().getExecutor(), this.context.getDialogDisplayer());
        task.add(new ChangePermissionsCommand(remoteResource,
                oldPermissions, newPermissions, wildcardTrailingSpaceMode,
                this.context.getDialogDisplayer()));

        SelectionRevisionAction.runOnSelectionAndRoots(remoteResource,
                Collections.EMPTY_LIST, this.context.getProgressSink(), task);

        return task;
    }
}
