package calmelio;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A dialog with a confirm (OK) and a cancel button whose layout, including where the buttons go,
 * is left to the subclass.
 */
public abstract class DialogContent extends DialogRequest {

  /** The result of the confirm button, as with {@link BaseDialog}. */
  public static final int CONFIRMED = 2;
  /** The result of the cancel button. */
  public static final int CANCELLED = 1;

  private final ButtonBar buttonBar = new ButtonBar();
  private final JButton confirmButton;
  private JComponent component;

  protected DialogContent() {
    // Only the confirm button is kept; the cancel button stays reachable through the bar alone.
    confirmButton = buttonBar.addButton(new ActionItem(this, Localizer.getOkText(), CONFIRMED), ButtonStyle.DEFAULT);
    buttonBar.addButton(new ActionItem(this, Localizer.getCancelText(), CANCELLED), ButtonStyle.CLOSE);
  }

  /** Lays out the content together with the button bar. */
  protected abstract JComponent layout(ButtonBar bar, DialogMetrics metrics);

  public JButton getConfirmButton() {
    return confirmButton;
  }

  public JComponent getComponent() {
    // Laid out on first request only; later calls return the same component, so layout runs once.
    if (component == null) {
      component = layout(buttonBar, DialogMetrics.DEFAULT);
    }
    return component;
  }
}
