package calmelio;

/**
 * Told by an {@link AsyncHandler} when the work of an {@link AsyncOperation} is done; it stops
 * the progress timer and finishes the operation on the event thread.
 */
public final class ResultCallback {

  private final AsyncOperation operation;

  ResultCallback(AsyncOperation operation) {
    this.operation = operation;
  }

  public void done(final boolean success) {
    // May be called from any thread. Stopping the timer and finishing run later on the event
    // thread, in that order.
    EdtUtil.invokeLater(new Runnable() {
      public void run() {
        operation.cancelTimer();
        operation.finish(success);
      }
    });
  }
}
