package calmelio;

/**
 * A stored on/off option.
 */
public interface ToggleOption {

  /**
   * True when the option is on.
   */
  boolean getValue();

  void setValue(boolean value);
}
