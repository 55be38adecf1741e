package calmelio;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Button listener that repaints the toggle button when the mouse enters or leaves it, so the
 * rollover background follows the mouse.
 */
final class ToggleButtonHandler extends BasicButtonListener {
    ToggleButtonHandler(AbstractButton button) {
        super(button);
    }

    public void mouseEntered(MouseEvent e) {
        super.mouseEntered(e);
        // The painter reads the rollover state, so the button is repainted after the superclass
        // has updated that state.
        e.getComponent().repaint();
    }

    public void mouseExited(MouseEvent e) {
        super.mouseExited(e);
        // Repaints again so the rollover background goes away.
        e.getComponent().repaint();
    }
}
