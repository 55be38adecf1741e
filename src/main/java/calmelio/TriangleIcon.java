/*
 * Icon that fills an upward-pointing triangle with its apex at (3,0) and its base from (0,6) to
 * (6,6).
 */
package calmelio;

import java.awt.Graphics2D;
import java.awt.Polygon;

final class TriangleIcon extends ShapeIcon {
    private final Polygon arrow = new Polygon();

    private TriangleIcon() {
        super(null);
        arrow.addPoint(3, 0);
        arrow.addPoint(0, 6);
        arrow.addPoint(6, 6);
    }

    protected void paint(Graphics2D g) {
        g.fill(arrow);
    }

    TriangleIcon(TriangleIconTag x1) {
        this();
    }
}
