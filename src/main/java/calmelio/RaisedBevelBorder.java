/*
 * Stateless bevel border shared through a single instance; the private constructor makes
 * getInstance the only way to obtain it.
 */
package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Raised border with shadow colors at bottom and right and
 * highlight colors at top and left.
 */
public class RaisedBevelBorder implements Border {
    private static final Border INSTANCE = new RaisedBevelBorder();

    public static Border getInstance() {
        return INSTANCE;
    }

    private RaisedBevelBorder() {
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color c2 = g.getColor();
        // Translating lets the edges be drawn relative to the border's own origin. The finally
        // block undoes the translation and restores the color even if drawing throws, so later
        // painting with the same Graphics is unaffected.
        g.translate(x, y);
        try {
            g.setColor(BevelColors.highlight(c));
            ColorUtil.drawHorizontalLine(g, 1, 0, width - 1 - 1);
            ColorUtil.drawVerticalLine(g, 0, 0, height - 1);
            g.setColor(BevelColors.shadow(c));
            ColorUtil.drawHorizontalLine(g, 1, height - 1, width - 1);
            ColorUtil.drawVerticalLine(g, width - 1, 1, height - 1 - 1);
        } finally {
            g.translate(-x, -y);
            g.setColor(c2);
        }
    }

    public Insets getBorderInsets(Component c) {
        // Insets run top, left, bottom, right, so the bottom and right sides reserve two pixels.
        return new Insets(1, 1, 2, 2);
    }

    public boolean isBorderOpaque() {
        // The border does not paint every pixel of its area, so whatever lies behind it must be
        // painted.
        return false;
    }
}
