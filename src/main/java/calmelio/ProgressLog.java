package calmelio;

/**
 * Receives the messages an operation writes while it runs.
 */
public interface ProgressLog {

  /**
   * Called once for each message while the operation runs.
   */
  void log(String message);
}
