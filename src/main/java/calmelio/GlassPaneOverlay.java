/*
 * Shows an overlay by swapping the target's root-pane glass pane for a painter, and restores the
 * original when the overlay is cleared. setOverlay drives every transition. The first non-null
 * overlay saves the original glass pane and its visibility and installs the painter. Replacing one
 * overlay with another only repaints, and setting null puts the original back as it was. A
 * non-null originalGlassPane marks the painter as installed.
 */
package calmelio;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public abstract class GlassPaneOverlay {
    private final JComponent target;
    private final JComponent painter;
    private Overlay overlay;
    private Component originalGlassPane;
    private boolean originalVisible;

    protected GlassPaneOverlay(JComponent target) {
        this.target = (JComponent) Checks.requireNonNull(target);
        this.painter = new OverlayPainter(this);
    }

    protected final Overlay getOverlay() {
        return overlay;
    }

    protected final void setOverlay(Overlay overlay) {
        // An equal overlay, by Comparison.equal, changes nothing, and that includes null to null.
        if (Comparison.equal(this.overlay, overlay)) {
            return;
        }

        if (this.overlay != null) {
            if (overlay != null) {
                // This repaint still uses the old overlay's bounds, because the field is not yet
                // replaced, and so clears its area; the repaint further down covers the new
                // bounds.
                repaintOverlay();
            } else { // overlay removed
                // Removal needs the saved glass pane, and the target must still sit in a root pane
                // for the restore.
                Checks.requireNonNull(originalGlassPane);
                final JRootPane rootPane = SwingUtilities.getRootPane(target);
                rootPane.setGlassPane(originalGlassPane);
                originalGlassPane.setVisible(originalVisible);
                // Clearing the saved pane makes the next non-null overlay install the painter
                // again.
                originalGlassPane = null;
            }
        }

        this.overlay = overlay;

        if (overlay != null) {
            if (originalGlassPane != null) {
                repaintOverlay();
            } else { // new overlay
                final JRootPane rootPane = SwingUtilities.getRootPane(target);
                // The current glass pane and its visibility are saved before the painter replaces
                // it.
                this.originalGlassPane = rootPane.getGlassPane();
                Checks.requireNonNull(originalGlassPane);
                this.originalVisible = originalGlassPane.isVisible();
                rootPane.setGlassPane(painter);
                this.painter.setVisible(true);
            }
        }
    }

    /**
     * The overlay bounds are treated as screen coordinates: only the location is converted into
     * the painter's space, width and height are kept, and only that rectangle is repainted.
     */
    private void repaintOverlay() {
        final Rectangle bounds = overlay.getBounds();
        final Point location = bounds.getLocation();
        SwingUtilities.convertPointFromScreen(location, painter);
        painter.repaint(location.x, location.y, bounds.width, bounds.height);
    }

    static Overlay overlayOf(GlassPaneOverlay self) {
        return self.overlay;
    }

    static JComponent painterOf(GlassPaneOverlay self) {
        return self.painter;
    }
}
