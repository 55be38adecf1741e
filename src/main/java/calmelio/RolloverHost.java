package calmelio;

import java.awt.event.MouseListener;

import javax.swing.AbstractButton;

/**
 * Gives the buttons added to it rollover feedback through a {@link RolloverListener}.
 */
class RolloverHost {

  private final MouseListener rolloverListener = new RolloverListener(this);

  /** The button shows its rollover state while the mouse is over it. */
  void addButton(AbstractButton button) {
    // Rollover must be enabled for the button to paint it; the single listener is shared by every
    // added button.
    button.setRolloverEnabled(true);
    button.addMouseListener(rolloverListener);
  }
}
