package calmelio;

/**
 * Makes the task list of a new task-progress dialog; the list of a replaced dialog, or null, is
 * handed in.
 */
interface TaskModelFactory {

    /**
     * previous is null when there is no earlier dialog.
     */
    TaskListModel createModel(TaskListModel previous);
}
