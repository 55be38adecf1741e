/*
 * Runs an action request with the default progress context and RunOptions(false). A
 * CancelledException is reported to the error reporter instead of propagating.
 */
package calmelio;

class TaskRunnable implements Runnable {
    private final ActionRequest task;

    public TaskRunnable(ActionRequest task) {
        this.task = (ActionRequest) Checks.requireNonNull(task);
    }

    public void run() {
        try {
            task.execute(ProgressContext.getDefault(), new RunOptions(false));
        } catch (CancelledException e) {
            ErrorReporter.getInstance().report("Error processing runnable " + task, e);
        }
    }

    /**
     * Equality and hash follow the wrapped task, so wrappers of equal tasks are equal. An instance
     * of a subclass never equals a plain TaskRunnable, because the classes must match.
     */
    public int hashCode() {
        return task.hashCode();
    }

    public boolean equals(Object o) {
        return (o != null)
            && (o.getClass() == getClass())
            && (task.equals(((TaskRunnable) o).task));
    }
}
