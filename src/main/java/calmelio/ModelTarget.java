package calmelio;

/**
 * Binds the enabled state of a form option or field. With follow false, the option is enabled
 * while the binding is off.
 */
final class ModelTarget implements BindTarget {

  private final ChangeEvent2 model;
  private final boolean follow;

  ModelTarget(ChangeEvent2 model, boolean follow) {
    this.model = model;
    this.follow = follow;
  }

  public void setEnabled(boolean enabled) {
    // With follow false the value is inverted: setEnabled(true) disables the model.
    model.setEnabled(follow ? enabled : !enabled);
  }

  public boolean isEnabled() {
    // This returns the model's state without inversion, so it can differ from the last value
    // passed in.
    return model.isEnabled();
  }
}
