/*
 * A panel that keeps the heights its layout manager computes but reports one fixed width as its
 * preferred, minimum and maximum size. Layouts that respect these sizes therefore give it exactly
 * fixedWidth. For example, with 200 each of the three sizes has width 200, whatever the children
 * ask for.
 */
package calmelio;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class FixedWidthPanel extends JPanel {
    final int fixedWidth;
    final Host owner;
    FixedWidthPanel(Host host, LayoutManager manager, final int i) {
        super(manager);
        fixedWidth = i;
        owner = host;
    }
    /**
     * Only the width is replaced; the height still comes from the layout manager.
     */
    public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        preferredSize.width = fixedWidth;
        return preferredSize;
    }

    public Dimension getMinimumSize() {
        Dimension minimumSize = super.getMinimumSize();
        minimumSize.width = fixedWidth;
        return minimumSize;
    }

    public Dimension getMaximumSize() {
        Dimension maximumSize = super.getMaximumSize();
        maximumSize.width = fixedWidth;
        return maximumSize;
    }
}
