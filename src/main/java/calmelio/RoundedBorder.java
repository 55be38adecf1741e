/*
 * A non-opaque border with 3-pixel insets that fills a rounded rectangle in a colour derived from
 * the component's background.
 */
package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Creates a rounded border for groups.
 *
 */
public class RoundedBorder implements Border {
  public RoundedBorder() {
  }

  public void paintBorder(Component c, Graphics graphics,
                          int x, int y, int width, int height) {
    // Without a component there is no background to derive a colour from, so nothing is painted.
    if(c == null) {
      return;
    }

    // The translation lets the shape be drawn relative to the border's corner. The finally block
    // undoes it, so the caller's Graphics keeps its origin even if painting throws.
    graphics.translate(x, y);
    try {
      Graphics2D g2d = (Graphics2D)graphics;

      Color color = ColorUtil.adjust(c.getBackground(), 1.0, 0.8);
      graphics.setColor(color);

      // For a 100-by-40 area, the shape starts at (1,1) and measures 97 by 37.
      RoundRectPainter.fillRoundRect(g2d, 1, 1, width - 3, height - 3, 2, true);
    } finally {
      graphics.translate(-x, -y);
    }
  }

  public Insets getBorderInsets(Component component) {
    return new Insets(3, 3, 3, 3);
  }

  public boolean isBorderOpaque() {
    return false;
  }
}
