package calmelio;

/**
 * Something with a fixed name.
 */
public interface Named2 {
  /**
   * The name is fixed, so one object always returns the same name.
   */
  String getName();
}
