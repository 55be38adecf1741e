package calmelio;

/**
 * Gives a value, null while there is none.
 */
interface ValueSource {

  /**
   * null means there is no value yet, and callers must check for it.
   */
  Payload getValue();
}
