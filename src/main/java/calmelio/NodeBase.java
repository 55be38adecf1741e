package calmelio;

/**
 * Root node that receives the node events of an update run with the preferences that receive the
 * command output. It records whether it was selected by the run.
 */
class NodeBase {
  private final Preferences preferences;
  /**
   * The flag stays false until a run calls setSelected(true); nothing here resets it.
   */
  private boolean selected;

  protected NodeBase(Preferences preferences) {
    // The preferences are required and fixed for the node's lifetime.
    this.preferences = (Preferences) Checks.requireNonNull(preferences);
  }

  public Preferences getPreferences() {
    return preferences;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
