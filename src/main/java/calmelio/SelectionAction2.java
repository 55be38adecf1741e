package calmelio;

/**
 * Provides a toggle to decide which panel is selected.
 *
 */
public final class SelectionAction2 extends MenuAction implements PanelListener {
  private final MergeView model;
  private final PanelFactory mode;

  /**
   * Sets up the first panel toggle.
   */
  public static MenuAction createFirst(MergeView q) {
    return new SelectionAction2(PanelFactory.LEFT_PANEL, q);
  }

  /**
   * Sets up the second panel toggle.
   */
  public static MenuAction createSecond(MergeView q) {
    return new SelectionAction2(PanelFactory.RIGHT_PANEL, q);
  }

  /**
   * Both arguments are required; the action is checkable and grouped so only one panel toggle is
   * selected at a time.
   */
  private SelectionAction2(PanelFactory p, MergeView model) {
    this.model = (MergeView) Checks.requireNonNull(model);
    mode = (PanelFactory) Checks.requireNonNull(p);
    setPersistent(true);
    setRadio(true);
    // Registers this toggle with the view so setPanelFactory follows later panel switches.
    model.addPanelListener(this);
  }

  public void perform() {
    model.setPanelFactory(mode);
  }

  /**
   * Marks this toggle as selected when its panel becomes the current one.
   */
  public void setPanelFactory(PanelFactory status) {
    // Selected only while the view's current panel factory is this toggle's one.
    setSelected(status == mode);
  }
}
