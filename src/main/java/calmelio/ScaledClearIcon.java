/*
 * Draws the same kind of search icon as a fixed-size icon, with every coordinate and stroke width
 * multiplied by a scale factor. The oval and line use the inactive color, the polygon the active
 * one.
 */
package calmelio;

import java.awt.Color;

import javax.swing.UIManager;

class ScaledClearIcon implements IconShape {
    final SearchField searchField;
    final double scale;

    ScaledClearIcon(SearchField tb, double scale) {
        super();
        searchField = tb;
        this.scale = scale;
    }

    public void paint(IconPainter painter) {
        final Color disabled = UIManager.getColor("TextField.inactiveForeground");
        final Color enabled = UIManager.getColor("TextField.foreground");

        painter.setColor(disabled);
        painter.setStroke(1.5 * scale, 2, 0);
        // At scale 1 the oval sits at (3.5, 1) and is 6 wide; at scale 2 it sits at (7, 2) and is
        // 12 wide.
        painter.drawOval(3.5 * scale, scale, 6 * scale, 6 * scale);
        // The line gets its own, wider stroke.
        painter.setStroke(2.0 * scale, 2, 2);
        painter.drawLine(3.5 * scale, 7.0 * scale, 1.5 * scale, 9.0 * scale);
        painter.setColor(enabled);
        painter.fillPolygon(new double[]{6 * scale, 9 * scale, 9 * scale, 12 * scale, 12 * scale, 9 * scale});
    }
}
