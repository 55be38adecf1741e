package calmelio;

/**
 * Shows the value the user picked in a {@link SearchPanel}.
 */
public interface SearchTarget {

  /**
   * Called with the picked value, which may be any object.
   */
  void select(Object value);
}
