package calmelio;

/**
 * Thrown when an item of a list cannot be read.
 */
public class ItemException extends Exception {

  public ItemException(String message) {
    super(message);
  }

  /**
   * The cause is kept, so the underlying read error stays visible.
   */
  public ItemException(String message, Throwable cause) {
    super(message, cause);
  }
}
