/*
 * Menu action that is enabled only while setWanted's flag and the gate's availability both hold.
 * It re-evaluates this at construction, on each state change and on each setWanted; performing it
 * triggers the gate.
 */
package calmelio;

public final class EnableAwareWidget extends MenuAction implements StateChangeListener
{
  private final EnableGate gate;
  private boolean wantEnabled;

  public EnableAwareWidget(CaretSelectionTracker e)
  {
    this.gate = new EnableGate(e, this);
    updateEnabled();
  }

  public void perform()
  {
    this.gate.trigger();
  }

  public void onStateChanged()
  {
    updateEnabled();
  }

  public void setWanted(boolean wantEnabled)
  {
    this.wantEnabled = wantEnabled;
    updateEnabled();
  }

  private void updateEnabled()
  {
    setEnabled(this.wantEnabled && this.gate.isAvailable());
  }
}
