package calmelio;

/**
 * A problem found in a configuration that does not stop it from being read.
 */
final class ConfigWarning {

  private final String message;

  ConfigWarning(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  /**
   * Returns the message itself, which may be null because the constructor does not check it.
   */
  public String toString() {
    return message;
  }
}
