package calmelio;

/**
 * A control that is switched on or off.
 */
interface ToggleControl {

  /**
   * The current state; ToggleHandler compares it with the value it read last.
   */
  boolean getValue();

  void setValue(boolean value);
}
