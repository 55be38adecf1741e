package calmelio;

/**
 * Moves the focus of a {@link FocusCycle} to its default item.
 */
final class FocusCycleAction extends MenuAction {

  private final FocusCycle cycle;

  FocusCycleAction(FocusCycle cycle) {
    this.cycle = (FocusCycle) Checks.requireNonNull(cycle);
  }

  public void perform() {
    // Only moves the focus; the cycle decides which item is the default.
    cycle.focusDefault();
  }
}
