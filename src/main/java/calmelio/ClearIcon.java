/*
 * Draws the search field's icon shape: an oval, a short line and a filled polygon, in one color
 * blended from the text field's inactive and active foreground colors.
 */
package calmelio;

import java.awt.Color;

import javax.swing.UIManager;

class ClearIcon implements IconShape {
    final SearchField searchField;

    ClearIcon(SearchField tb) {
        searchField = tb;
    }

    public void paint(IconPainter painter) {
        final Color disabled = UIManager.getColor("TextField.inactiveForeground");
        final Color enabled = UIManager.getColor("TextField.foreground");

        // Colors come from UIManager on each paint, so a look-and-feel change shows on the next
        // repaint.
        painter.setColor(ColorUtil.blend(disabled, enabled, 0.3));
        painter.setStroke(1.8, 2, 0);
        painter.drawOval(4.0, 1.0, 7.5, 7.5);
        painter.drawLine(4.1, 8.0, 1.2, 11.0);
        painter.fillPolygon(new double[]{7.4, 10.7, 11.0, 14.8, 14.8, 10.7});
    }
}
