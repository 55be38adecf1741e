package calmelio;

/**
 * Something that is enabled exactly while an {@link ObservableState} is active.
 */
public interface Trackable {

  /**
   * Called on every state change, possibly with the same value again.
   */
  void setEnabled(boolean enabled);
}
