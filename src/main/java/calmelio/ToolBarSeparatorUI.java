/*
 * Look for tool bar separators. One shared instance serves all separators: it takes colors from
 * the Separator defaults, makes every separator 10 pixels across, and paints a two-line etched
 * stroke only when the feature flag is on.
 */
package calmelio;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarSeparatorUI;

/**
 * Custom separator.
 */
public final class ToolBarSeparatorUI extends BasicToolBarSeparatorUI {

    /**
     * One instance serves every separator, so it must keep no state per component.
     */
    private static final ToolBarSeparatorUI INSTANCE = new ToolBarSeparatorUI();


    public static ComponentUI createUI(final JComponent c) {
        return INSTANCE;
    }


    protected void installDefaults(final JSeparator s) {
        super.installDefaults(s);
        LookAndFeel.installColors(s, "Separator.background",
                                  "Separator.foreground");
    }


    public Dimension getPreferredSize(final JComponent c) {
        // Along the separator, the preferred length is 0 and the maximum is Short.MAX_VALUE, while
        // the size across stays 10; e.g. a vertical separator prefers 10 by 0.
        return createSize(c, 0);
    }


    public Dimension getMaximumSize(final JComponent c) {
        return createSize(c, Short.MAX_VALUE);
    }


    public void paint(final Graphics g, final JComponent c) {
        final JSeparator s = (JSeparator) c;
        // With the flag off nothing is painted, so the separator only takes up space.
        if (!FeatureFlags.isEnabled()) {
            return;
        }

        final Dimension size = c.getSize();
        if (s.getOrientation() == SwingConstants.VERTICAL) {
            // The foreground line sits at the middle and the background line one pixel to its
            // right; e.g. width 10 puts them at x 5 and 6.
            final int x = size.width / 2;
            g.setColor(c.getForeground());
            ColorUtil.drawVerticalLine(g, x, 1, size.height - 2);
            g.setColor(c.getBackground());
            ColorUtil.drawVerticalLine(g, x + 1, 1, size.height - 2);
        }
        else {
            final int y = size.height / 2;
            g.setColor(c.getForeground());
            ColorUtil.drawHorizontalLine(g, 1, y, size.width - 2);
            g.setColor(c.getBackground());
            ColorUtil.drawHorizontalLine(g, 1, y + 1, size.width - 2);
        }
    }


    private Dimension createSize(final JComponent c, final int len) {
        if (((JSeparator) c).getOrientation() == SwingConstants.VERTICAL) {
            return new Dimension(10, len);
        }
        return new Dimension(len, 10);
    }
}
