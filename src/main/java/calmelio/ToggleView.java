package calmelio;

/**
 * Keeps a panel's toggle and the view's own on/off state in line with a control.
 */
class ToggleView {

  private final TogglePanel panel;
  private final ToggleHandler handler;
  private boolean on;

  ToggleView(TogglePanel panel, ToggleControl control) {
    this.panel = (TogglePanel) Checks.requireNonNull(panel);
    this.handler = new ToggleStateAdapter(this, control);
    // Starts from the control's value, the same value the handler starts from.
    this.on = control.getValue();
  }

  /** Tell the view when the control may have changed. */
  public ToggleHandler getHandler() {
    return handler;
  }

  public boolean isOn() {
    return on;
  }

  /**
   * Static accessors keep the fields private while the package can still reach them.
   */
  static TogglePanel getPanel(ToggleView view) {
    return view.panel;
  }

  /**
   * Changes only the stored flag; nothing is refreshed here.
   */
  static void updateState(ToggleView view, boolean on) {
    view.on = on;
  }
}
