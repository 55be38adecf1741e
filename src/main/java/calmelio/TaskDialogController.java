/*
 * Holds what a task-progress dialog is built from (parent window, title, context, options, state)
 * and the dialog and task list model once they exist. Static accessors take the controller as
 * their argument. The two setters return the value they stored, so a caller can assign and use it
 * in one expression. The dialog and the model start as null and stay so until set.
 */
package calmelio;

import java.awt.Window;

/**
 * Keeps the task-progress dialog of a run of tasks and its model; {@link DialogShowTask} shows the
 * dialog and adds a task to it.
 */
final class TaskDialogController {
    private final Window dialogParent;
    private final String dialogTitle;
    private final TaskDialogContext context;
    private final Object dialogOptions;
    private final Object dialogState;
    /**
     * Null until setDialog is called, so getDialog returns null before then.
     */
    private TaskDialog dialog;
    private TaskListModel model;

    TaskDialogController(Window dialogParent, String dialogTitle, TaskDialogContext context, Object dialogOptions,
            Object dialogState) {
        this.dialogParent = dialogParent;
        this.dialogTitle = dialogTitle;
        // Only the context is checked for null; the other arguments may be null.
        this.context = (TaskDialogContext) Checks.requireNonNull(context);
        this.dialogOptions = dialogOptions;
        this.dialogState = dialogState;
    }

    static TaskDialogContext getContext(TaskDialogController owner) {
        return owner.context;
    }

    static TaskDialog getDialog(TaskDialogController owner) {
        return owner.dialog;
    }

    static TaskDialog setDialog(TaskDialogController owner, TaskDialog dialog) {
        owner.dialog = dialog;
        return dialog;
    }

    static TaskListModel getModel(TaskDialogController owner) {
        return owner.model;
    }

    static TaskListModel setModel(TaskDialogController owner, TaskListModel model) {
        owner.model = model;
        return model;
    }

    static Window getDialogParent(TaskDialogController owner) {
        return owner.dialogParent;
    }

    static String getDialogTitle(TaskDialogController owner) {
        return owner.dialogTitle;
    }

    static Object getDialogOptions(TaskDialogController owner) {
        return owner.dialogOptions;
    }

    static Object getDialogState(TaskDialogController owner) {
        return owner.dialogState;
    }
}
