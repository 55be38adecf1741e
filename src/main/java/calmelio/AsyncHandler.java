package calmelio;

/**
 * Runs the work of an {@link AsyncOperation}: the task is put on the queue, and the callback is
 * told the outcome once the task ran.
 */
public interface AsyncHandler {

  void dispatch(TaskWrapper task, WorkerQueue queue, ResultCallback callback);
}
