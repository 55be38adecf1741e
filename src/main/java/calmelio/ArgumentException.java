package calmelio;

/**
 * The "Argument" request line for a single argument.
 *
 */
public final class ArgumentException extends CvsRequest {
  private final String argument;

  /**
   * Sets up an argument request.
   *
   * @param argument the argument text
   */
  public ArgumentException(String argument) {
    // The argument is required; null is rejected.
    ArgChecks.checkNotNull((Object) argument);
    this.argument = argument;
  }

  public String describe() {
    // For argument "-u" this gives the line "Argument -u" ending in a newline.
    return "Argument " + this.argument + "\n";
  }

  public ResponseHandler getResponseHandler() {
    return super.getResponseHandler();
  }
}
