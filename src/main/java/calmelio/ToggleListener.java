package calmelio;

/**
 * Told when a setting is switched on or off.
 */
public interface ToggleListener {

  /**
   * status is the new state: true for on, false for off.
   */
  void onToggle(boolean status);
}
