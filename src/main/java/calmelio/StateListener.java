package calmelio;

/**
 * Notified when an {@link ObservableState} changed.
 */
public interface StateListener {

  /**
   * Takes no argument; the listener asks the state for its new value.
   */
  void stateChanged();
}
