package calmelio;

/**
 * Checks a commit message before the commit runs.
 */
interface MessageValidator {

  /**
   * @return whether the commit may go on with this message
   * @throws ValidationException with a text for the user if the message is not acceptable
   */
  boolean accept(String message);
}
