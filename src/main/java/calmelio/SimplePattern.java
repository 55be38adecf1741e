package calmelio;

/**
 * A wildcard pattern made of one literal token and a wildcard part.
 */
abstract class SimplePattern {

  /** The literal part of the pattern. */
  protected final String token;

  protected SimplePattern(String token) {
    this.token = (String) Checks.requireNonNull(token);
  }

  /**
   * Returns the index just past the first occurrence of the token at or after searchFrom, or -1.
   */
  public abstract int indexAfter(String text, int searchFrom);

  /**
   * Decided by the subclass from the token and its wildcard part.
   */
  public abstract boolean matches(String text);
}
