package calmelio;

/**
 * Follows a {@link ToggleControl}: {@link #update()} reports each change of the control's value
 * through {@link #onEnabledChanged(boolean)}, which applies it with {@link #setEnabled(boolean)}.
 */
abstract class ToggleHandler {

  private final ToggleControl toggle;
  private boolean enabled;

  protected ToggleHandler(ToggleControl toggle) {
    this.toggle = (ToggleControl) Checks.requireNonNull(toggle);
    // Starts from the control's value, so the first update reports nothing unless that value has
    // changed since.
    this.enabled = toggle.getValue();
  }

  protected final ToggleControl getToggle() {
    return toggle;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  /** Applies the state. */
  public abstract void setEnabled(boolean value);

  /** Called when the control's value changed. */
  protected void onEnabledChanged(boolean newValue) {
    setEnabled(newValue);
  }

  /** Reads the control and reports a change of its value. */
  public void update() {
    boolean value = toggle.getValue();
    // An unchanged value is not reported, so calling update repeatedly has no effect.
    if (value != enabled) {
      // Stored before the callback, so isEnabled already gives the new value inside it.
      enabled = value;
      onEnabledChanged(value);
    }
  }
}
