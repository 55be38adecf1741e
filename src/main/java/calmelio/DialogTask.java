package calmelio;

/**
 * A task shown in a task-progress dialog; it is prepared before it joins the dialog's list.
 */
abstract class DialogTask {

    /**
     * Runs before the task joins the dialog's list.
     */
    abstract void prepare();
}
