/*
 * This transparent component paints the owner's current overlay, if there is one. It shifts the
 * graphics so that the overlay's screen coordinates land in place.
 */
package calmelio;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Glass pane that paints the current overlay of a GlassPaneOverlay.
 */
final class OverlayPainter extends JComponent {
    private final GlassPaneOverlay owner;

    OverlayPainter(GlassPaneOverlay owner) {
        this.owner = owner;
        setOpaque(false);
    }

    protected void paintComponent(Graphics g) {
        final Overlay overlay = GlassPaneOverlay.overlayOf(owner);
        if (overlay == null) {
            return;
        }
        // The overlay paints in screen coordinates.
        final Point origin = new Point(0, 0);
        // Translating by the negated screen origin maps screen points to component points. For
        // example, an origin at (100, 50) puts screen point (110, 60) at (10, 10).
        SwingUtilities.convertPointToScreen(origin, GlassPaneOverlay.painterOf(owner));
        // A copy is translated and then disposed, so the caller's graphics keeps its transform.
        final Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.translate(-origin.x, -origin.y);
            overlay.paint(g2);
        } finally {
            g2.dispose();
        }
    }
}
