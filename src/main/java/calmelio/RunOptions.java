package calmelio;

/**
 * The cancel state of a request run without a progress display.
 */
final class RunOptions implements CancelFlag {

  /**
   * Volatile so a cancel set on another thread is seen by the running request.
   */
  private volatile boolean cancelled;

  RunOptions(boolean cancelled) {
    this.cancelled = cancelled;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
