package calmelio;

/**
 * Lets one party ask running work to stop; the work polls {@link #checkCancelled()}.
 */
public interface Cancellable extends CancelSignal {

  /**
   * Only asks; the work stops at its next checkCancelled call.
   */
  void cancel();
}
