/*
 * Shows the controller's task dialog and adds one task to it, as a Runnable. Nothing happens once
 * the controller's context is cancelled. Otherwise a new dialog and model are created when no
 * visible dialog exists, the stored dialog settings are applied, and the task is prepared, added
 * to the model and shown. All of this state lives in the controller and is read and replaced
 * through its static accessors.
 */
package calmelio;

class DialogShowTask implements Runnable {
    final DialogTask task;
    final TaskDialogController owner;

    DialogShowTask(TaskDialogController owner, DialogTask task) {
        this.owner = owner;
        this.task = task;
    }

    public void run() {
        if (TaskDialogController.getContext(owner).isCancelled()) {
            return;
        }
        
        // Create the dialog and its model if there is no visible dialog.
        if (TaskDialogController.getDialog(owner) == null || !TaskDialogController.getDialog(owner).isVisible()) {
            if (TaskDialogController.getDialog(owner) == null) {
                Checks.check(TaskDialogController.getModel(owner) == null);
            }
            
            TaskDialogController.setDialog
                (owner,
                    new TaskDialog
                        (TaskDialogController.getDialogParent(owner), 
                         TaskDialogController.getDialogTitle(owner), 
                         owner, 
                         TaskDialogController.getContext(owner), 
                         TaskDialogController.getDialogOptions(owner), 
                         TaskDialogController.getDialogState(owner)));
            // The model factory receives the current model: null on first creation, or the old
            // model when a hidden dialog is replaced.
            TaskDialogController.setModel
                (owner, TaskDialogController.getContext(owner).getModelFactory().createModel(TaskDialogController.getModel(owner)));
            
            TaskDialogController.getDialog(owner).applySettings(TaskDialogController.getContext(owner)
                .getServices().getUi().getPreferences().getDialogSettings());
        }
        
        task.prepare();
        TaskDialogController.getModel(owner).addTask(task);
        
        if (!TaskDialogController.getDialog(owner).isVisible()) {
            TaskDialogController.getDialog(owner).setVisible(true);
        }
    }
}
