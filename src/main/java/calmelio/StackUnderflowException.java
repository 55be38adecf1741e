package calmelio;

/**
 * Thrown by {@link ObjectStack#pop()} on an empty stack.
 */
public class StackUnderflowException extends RuntimeException {

  /**
   * Unchecked, so callers of pop need not declare it.
   */
  public StackUnderflowException(String message) {
    super(message);
  }
}
