package calmelio;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something painted above a window; bounds and painting are in screen coordinates.
 */
public interface Overlay {
    /**
     * In screen coordinates, like paint; the painter translates the graphics to match.
     */
    Rectangle getBounds();

    void paint(Graphics2D g);
}
