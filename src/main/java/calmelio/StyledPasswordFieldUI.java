/*
 * Swing password-field UI delegate whose background is painted by BackgroundPainter instead of the
 * basic look and feel.
 */
package calmelio;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;

/**
 * UI delegate for password field.
 */
public final class StyledPasswordFieldUI extends BasicPasswordFieldUI {
    /**
     * Swing looks up this static factory by reflection; each field gets its own delegate instance.
     */
    public static ComponentUI createUI(final JComponent c) {
        return new StyledPasswordFieldUI();
    }

    protected void paintBackground(final Graphics g) {
        BackgroundPainter.paintBackground(getComponent(), g);
    }
}
