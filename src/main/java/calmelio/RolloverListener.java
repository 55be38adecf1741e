/*
 * Mouse listener that sets a button's rollover state on pointer entry and clears it on exit. The
 * event source must be an AbstractButton, or the cast fails.
 */
package calmelio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;

class RolloverListener extends MouseAdapter {
    final RolloverHost owner;

    RolloverListener(RolloverHost owner) {
        super();
        this.owner = owner;
    }

    public void mouseEntered(MouseEvent mouseEvent) {
        AbstractButton button = (AbstractButton) mouseEvent.getSource();
        ButtonModel model = button.getModel();
        model.setRollover(true);
    }

    public void mouseExited(MouseEvent mouseEvent) {
        AbstractButton button = (AbstractButton) mouseEvent.getSource();
        ButtonModel model = button.getModel();
        model.setRollover(false);
    }
}
