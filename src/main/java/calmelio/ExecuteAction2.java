/*
 * Dialog-driven action that shows a file operation panel. Only if the user answers yes does it
 * prepare the context and queue the task the panel builds.
 */
package calmelio;

/**
 * Shows the file operation dialog and runs the resulting request.
 */
public final class ExecuteAction2 extends CallbackAction {
    private final ActionContext2 context;
    private FileOperationPanel action;

    public ExecuteAction2(ActionContext2 context) {
        Checks.requireNonNull(context);
        this.context = context;
    }

    protected void execute() {
        // The panel is created on first use, and the same instance is shown on later runs.
        if (action == null) {
            action = new FileOperationPanel(context);
        }
        if (!Dialogs.answeredYes(action, context.getDialogDisplayer())) {
            return;
        }

        // The context is prepared before the task is created from the panel.
        context.prepare();
        ActionRequest request = action.createTask();
        context.getTaskQueue().submit(request);
    }
}
