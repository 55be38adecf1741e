package calmelio;

/**
 * What a task-progress dialog runs in: whether the run was cancelled, how its task list is made
 * and the services that hold the stored dialog settings.
 */
interface TaskDialogContext {

    /**
     * True once the run has been cancelled.
     */
    boolean isCancelled();

    /**
     * Used to build the task list each time a new dialog is made.
     */
    TaskModelFactory getModelFactory();

    Services getServices();

    /** The services of a task-progress dialog. */
    interface Services {
        Ui getUi();
    }

    /** The user interface part of the services. */
    interface Ui {
        UiPreferences getPreferences();
    }

    /** The preferences of the user interface. */
    interface UiPreferences {
        /** The stored settings of the dialogs. */
        Object getDialogSettings();
    }
}
