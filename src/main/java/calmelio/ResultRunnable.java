package calmelio;

/**
 * Runs a request passed to a {@link ResultNotifier}, without a progress display; a cancelled
 * request just ends.
 */
final class ResultRunnable implements Runnable {

  private final ResultNotifier notifier;
  private final ActionRequest request;

  ResultRunnable(ResultNotifier notifier, ActionRequest request) {
    this.notifier = notifier;
    this.request = (ActionRequest) Checks.requireNonNull(request);
  }

  public void run() {
    try {
      // The default progress context and RunOptions(false) run the request without a progress
      // display, on whichever thread calls run.
      request.execute(ProgressContext.getDefault(), new RunOptions(false));
    }
    catch (CancelledException e) {
      // cancelled, nothing to report
    }
  }
}
