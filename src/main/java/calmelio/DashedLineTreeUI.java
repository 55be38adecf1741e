/*
 * Tree UI that draws connection lines with the inherited dashed-line helpers. For opaque trees it
 * paints the background through TreePainter before the normal paint.
 */
package calmelio;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;

/**
 * A component UI which draws dashed connection lines instead of solid lines.
 */
public class DashedLineTreeUI extends BasicTreeUI {

    public static ComponentUI createUI(final JComponent c) {
        return new DashedLineTreeUI();
    }

    @Override
    protected void paintVerticalLine(final Graphics g, final JComponent c, final int x, final int top, final int bottom) {
        // Vertical lines are shifted one pixel right; horizontal lines start one pixel further
        // right.
        drawDashedVerticalLine(g, x + 1, top, bottom);
    }

    @Override
    protected void paintHorizontalLine(final Graphics g, final JComponent c, final int y, final int left, final int right) {
        drawDashedHorizontalLine(g, y, left + 1, right);
    }

    @Override
    public void update(final Graphics g, final JComponent c) {

        // Non-opaque trees get no background fill; only paint runs.
        if (c.isOpaque()) {
            TreePainter.paintBackground(g, (JTree) c);
        }
        paint(g, c);
    }
}
