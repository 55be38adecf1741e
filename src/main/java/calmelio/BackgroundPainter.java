package calmelio;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Paints the background of text components: the component's background while it is enabled and
 * editable, otherwise the look and feel's inactive background.
 */
public final class BackgroundPainter {
    private BackgroundPainter() {
    }

    public static void paintBackground(JTextComponent component, Graphics g) {
        Color color = component.getBackground();
        if (!component.isEnabled() || !component.isEditable()) {
            // Disabled or read-only components take the inactive color. If the look and feel
            // defines none, the normal background stays.
            final Color inactive = UIManager.getColor("TextField.inactiveBackground");
            if (inactive != null) {
                color = inactive;
            }
        }
        g.setColor(color);
        // Fills the whole component, regardless of its insets.
        g.fillRect(0, 0, component.getWidth(), component.getHeight());
    }
}
