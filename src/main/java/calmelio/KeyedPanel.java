package calmelio;

/**
 * A panel of a view that is known by a key and can be brought to the front.
 */
public interface KeyedPanel {
  /**
   * The key this panel is known by.
   */
  Object getKey();

  /** Brings the panel to the front of its view. */
  void activate();
}
