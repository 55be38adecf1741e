package calmelio;

import java.awt.event.FocusEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Button listener of {@link FlatButtonUI}: the whole button is repainted when the focus changes,
 * since the focus border is drawn over the flat background.
 */
final class FlatButtonListener extends BasicButtonListener {

  FlatButtonListener(AbstractButton button) {
    super(button);
  }

  public void focusGained(FocusEvent e) {
    // The basic handling runs first; the repaint then shows the new focus state over the whole
    // button.
    super.focusGained(e);
    ((AbstractButton) e.getSource()).repaint();
  }

  public void focusLost(FocusEvent e) {
    super.focusLost(e);
    ((AbstractButton) e.getSource()).repaint();
  }
}
