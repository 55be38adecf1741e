package calmelio;

/**
 * Lets one party ask running work to stop; the work polls {@link #checkCancelled()}.
 */
public interface Cancellable {

  /** @throws CancelledException if stopping was requested */
  void checkCancelled() throws CancelledException;

  void cancel();
}
