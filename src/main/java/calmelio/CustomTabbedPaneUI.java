/*
 * Swing tabbed-pane look that changes three things of the basic UI. For top tabs, the maximum tab
 * width becomes the sum of all tab widths. A side marker is painted on the tab directly after the
 * selected one. The focus ring is a dotted rectangle around an enlarged text area. createUI
 * returns a new instance for each component.
 */
package calmelio;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Custom tabbed pane UI which marks the tab following the selected one.
 */
public final class CustomTabbedPaneUI extends BasicTabbedPaneUI {


    public static ComponentUI createUI(final JComponent c) {
        return new CustomTabbedPaneUI();
    }


    /**
     * For tabs on top, returns the summed width of all tabs.
     */
    protected int calculateMaxTabWidth(final int tabPlacement) {
        // Other placements keep the basic calculation.
        if (tabPlacement != TOP) {
            return super.calculateMaxTabWidth(tabPlacement);
        }

        final FontMetrics metrics = getFontMetrics();
        final Insets insets = getTabAreaInsets(tabPlacement);
        // Example: insets left 2 and right 3 with tabs 40 and 50 wide give 2 + 3 + 40 + 50 = 95.
        int width = insets.left + insets.right;

        for (int tabIndex = 0; tabIndex < this.tabPane.getTabCount(); ++tabIndex) {
            width += calculateTabWidth(tabPlacement, tabIndex, metrics);
        }

        return width;
    }


    /**
     * This implementation marks the next tab after current.
     */
    protected void paintTab(final Graphics g, final int tabPlacement,
                            final Rectangle[] rects, final int tabIndex,
                            final Rectangle iconRect,
                            final Rectangle textRect) {

        // The basic tab is painted first, so the marker is drawn on top of it.
        super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);

        final Graphics2D g2 = (Graphics2D) g;

        final Rectangle tabRect = rects[tabIndex];
        final int       selected = this.tabPane.getSelectedIndex();

        // With tab 1 of 4 selected, only tab 2 is marked; with no selection, getSelectedIndex
        // gives -1, so tab 0 matches.
        if (tabIndex == selected + 1) {
            if (selected != this.tabPane.getTabCount() - 1) {
                paintSideMarker(g2, tabPlacement, tabRect);
            }
        }
    }


    protected void paintFocusIndicator(final Graphics g, final int tabPlacement,
                                       final Rectangle[] rects, final int tabIndex,
                                       final Rectangle iconRect,
                                       final Rectangle textRect,
                                       final boolean isSelected) {
        // The text rectangle is copied so that growing it below leaves the caller's rectangle
        // unchanged.
        final Rectangle focusRect = new Rectangle(textRect);

        // Grows the box by 5 on the left and 4 on the right (width +9), and by 2 at the top and 4
        // at the bottom (height +6); e.g. text at x 10, width 30 becomes x 5, width 39.
        focusRect.x -= 5;
        focusRect.width += 9;
        focusRect.y -= 2;
        focusRect.height += 6;

        paintFocusBorder(g, focusRect, tabPlacement, isSelected);
    }


    private void paintFocusBorder(final Graphics g,
                                  final Rectangle focusRect,
                                  final int tabPlacement,
                                  final boolean isSelected) {
        // Only the selected tab of a pane that owns the focus gets the ring.
        if (this.tabPane.isFocusOwner() && isSelected) {
            g.setColor(this.focus);

            int x;
            int y;
            int w;
            int h;

            // Each placement trims the grown box by slightly different amounts; default covers TOP
            // and any other value, so x, y, w and h are always assigned before painting.
            switch (tabPlacement) {
                default:
                    x = focusRect.x + 3;
                    y = focusRect.y + 2;
                    w = focusRect.width - 7;
                    h = focusRect.height - 7;
                    break;

                case LEFT:
                    x = focusRect.x + 3;
                    y = focusRect.y + 3;
                    w = focusRect.width - 7;
                    h = focusRect.height - 7;
                    break;

                case BOTTOM:
                    x = focusRect.x + 2;
                    y = focusRect.y + 3;
                    w = focusRect.width - 6;
                    h = focusRect.height - 7;
                    break;

                case RIGHT:
                    x = focusRect.x + 3;
                    y = focusRect.y + 2;
                    w = focusRect.width - 7;
                    h = focusRect.height - 6;
                    break;
            }

            DottedBorder.paintDots(g, x, y, w, h);
        }
    }


    private void paintSideMarker(final Graphics2D g2, final int tabPlacement,
                                 final Rectangle tabRect) {
        // Rows of tabs along the top or bottom get a vertical edge at the tab's left side, at most
        // 5 pixels wide; rows along the sides get a horizontal edge at the tab's top, at most 5
        // pixels high.
        if (tabPlacement == TOP || tabPlacement == BOTTOM) {
            Borders.drawVerticalEdge(g2, tabRect.x, tabRect.y,
                                     Math.min(tabRect.width, 5), tabRect.height,
                                     shadow, highlight);
        }
        else {
            Borders.drawHorizontalEdge(g2, tabRect.x, tabRect.y,
                                       tabRect.width, Math.min(tabRect.height, 5),
                                       shadow, highlight);
        }
    }
}
