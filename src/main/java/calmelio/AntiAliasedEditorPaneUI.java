/*
 * Paints an editor pane's background through BackgroundPainter and can draw its text with
 * anti-aliasing turned on. Anti-aliasing is forced only when FeatureFlags does not report native
 * anti-aliasing and the component's "paint-anti-aliased" client property is Boolean.TRUE.
 */
package calmelio;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;

public final class AntiAliasedEditorPaneUI extends BasicEditorPaneUI {
    /**
     * The argument is ignored, so each call returns a new delegate instance.
     */
    public static ComponentUI createUI(JComponent jtextpane) {
        return new AntiAliasedEditorPaneUI();
    }


    protected void paintBackground(final Graphics g) {
        BackgroundPainter.paintBackground(getComponent(), g);
    }

    protected void paintSafely(final Graphics g) {
        if (!FeatureFlags.isNativeAntiAliasing()) {
            final Object mode = getComponent().getClientProperty("paint-anti-aliased");
            if (mode instanceof Boolean && (Boolean) mode) {
                final Graphics2D g2d = (Graphics2D) g;
                // Both previous hints are kept so they can be put back after painting.
                final Object oldTextAntiAliasOn = g2d.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
                final Object oldAntiAliasOn = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
                g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                try {
                    super.paintSafely(g);
                } finally {
                    g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, oldTextAntiAliasOn);
                    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntiAliasOn);
                }
                // Returning here stops the plain paint below from drawing the text a second time.
                return;
            }
        }
        super.paintSafely(g);
    }
}
