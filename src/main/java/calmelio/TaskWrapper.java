package calmelio;

/**
 * Queued form of an action submitted to an {@link AsyncOperation}. While it runs, the
 * operation's depth counts it, and the progress messages of the action are shown through the
 * operation on the event thread.
 */
public final class TaskWrapper implements QueuedTask, CancelFlag {

  private final ActionRequest action;
  private final AsyncOperation operation;
  /**
   * Volatile because cancelling and reading the result can happen on threads other than the one
   * that runs the action.
   */
  private volatile boolean cancelled;
  private volatile boolean succeeded;

  TaskWrapper(ActionRequest action, AsyncOperation operation) {
    this.action = (ActionRequest) Checks.requireNonNull(action);
    this.operation = (AsyncOperation) Checks.requireNonNull(operation);
  }

  public void run() {
    // The depth is decremented in the finally block, so it goes back down even when the action
    // throws.
    AsyncOperation.incrementDepth(operation);
    try {
      action.execute(new Event() {
        // The fraction is ignored; only messages reach the operation.
        public void setProgress(double fraction) {
        }

        public void setMessage(final String message) {
          // run executes off the event thread, so each message is passed to the operation through
          // the event thread.
          EdtUtil.invokeLater(new Runnable() {
            public void run() {
              operation.onProgress(message);
            }
          });
        }

        public void setContext(Object context) {
        }
      }, this);
      // An action that returns normally still counts as failed if it was cancelled meanwhile.
      succeeded = !cancelled;
    } catch (CancelledException e) {
      // Other exceptions propagate and leave succeeded as it was.
      succeeded = false;
    } finally {
      AsyncOperation.decrementDepth(operation);
    }
  }

  /** Whether the last run finished without being cancelled. */
  public boolean isSucceeded() {
    return succeeded;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
