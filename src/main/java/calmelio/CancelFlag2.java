package calmelio;

/**
 * Responsible for informing other processes to stop.
 *
 */
class CancelFlag2 implements Cancellable {
  /**
   * Set once and never cleared; the flag is not volatile, so it is read across threads only with
   * the sync the callers give.
   */
  private boolean cancelled;

  public void checkCancelled() throws CancelledException {
    if (cancelled) {
      throw new CancelledException();
    }
  }

  public void cancel() {
    cancelled = true;
  }
}
