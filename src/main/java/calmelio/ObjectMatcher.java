package calmelio;

/**
 * Decides whether two objects count as matching.
 */
public interface ObjectMatcher {
  /**
   * Whether the two objects count as matching.
   */
  boolean matches(Object one, Object two);
}
