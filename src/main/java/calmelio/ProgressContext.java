package calmelio;

/**
 * Progress of a request that has no progress display: every report is dropped.
 */
final class ProgressContext implements Event {

  /**
   * One shared instance: it keeps no state, so every caller can use it.
   */
  private static final ProgressContext DEFAULT = new ProgressContext();

  private ProgressContext() {
  }

  static Event getDefault() {
    return DEFAULT;
  }

  public void setProgress(double fraction) {
  }

  public void setMessage(String message) {
  }

  public void setContext(Object context) {
  }
}
