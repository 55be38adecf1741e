package calmelio;

/**
 * Told when a set of actions is enabled or disabled.
 */
public interface EnabledListener {

  /**
   * Called with the new state, true when the actions became enabled.
   */
  void enabledChanged(boolean enabled);
}
