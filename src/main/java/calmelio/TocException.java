package calmelio;

/**
 * Thrown when the help table of contents cannot be read or is not well formed.
 */
public class TocException extends Exception {

  public TocException(String message) {
    super(message);
  }

  /**
   * Wraps another failure; the message is taken from the cause.
   */
  public TocException(Throwable cause) {
    // A null cause gives a null message instead of failing.
    super(cause == null ? null : cause.toString(), cause);
  }
}
