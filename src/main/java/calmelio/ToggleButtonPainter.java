package calmelio;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.UIManager;

/**
 * Paints the background of toggle buttons: the look and feel's select colour while selected, a
 * lighter blend of it while the mouse is over the button, else the button background if opaque.
 */
final class ToggleButtonPainter {
    private ToggleButtonPainter() {
    }

    static void paint(AbstractButton button, Graphics2D g, String propertyPrefix) {
        final ButtonModel model = button.getModel();
        Color select = UIManager.getColor(propertyPrefix + "select");
        // Without a select colour from the look and feel, a darker shade of the button background
        // is used.
        if (select == null) {
            select = button.getBackground().darker();
        }

        final Color color;
        // Armed and pressed together means the mouse is held down over the button, so it is
        // painted as selected.
        if (model.isSelected() || (model.isArmed() && model.isPressed())) {
            color = select;
        } else if (model.isRollover() && button.isRolloverEnabled()) {
            // A colour halfway between the select colour and the background, with a blend weight
            // of 0.5.
            color = ColorUtil.blend(select, button.getBackground(), 0.5);
        } else if (button.isOpaque()) {
            color = button.getBackground();
        } else {
            // An idle button that is not opaque paints nothing, so its parent shows through.
            return;
        }
        g.setColor(color);
        g.fillRect(0, 0, button.getWidth(), button.getHeight());
    }
}
