package calmelio;

import javax.swing.Action;

/**
 * A checkable menu action: each use flips its state and then runs {@link #execute()}, which reads
 * the new state with {@link #isActive()}.
 */
abstract class StateToggleAction extends MenuAction {

  private final DialogDisplayer displayer;

  protected StateToggleAction(String name, String longDesc, String shortDesc,
                              DialogDisplayer displayer) {
    this.displayer = displayer;
    setName(name);
    setTooltip(shortDesc);
    putValue(Action.LONG_DESCRIPTION, longDesc);
    setPersistent(true);
  }

  /** Runs after the state was flipped. */
  public abstract void execute();

  public void perform() {
    // perform does not flip the state itself; execute sees it already flipped.
    execute();
  }

  /** Whether the toggle is on. */
  public boolean isActive() {
    // The selected state of the action is the toggle state.
    return isSelected();
  }

  /** The displayer for dialogs of this action. */
  protected final DialogDisplayer getDisplayer() {
    return displayer;
  }
}
