/*
 * An icon that paints nothing and only reports the width and height it was given.
 */
package calmelio;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An empty icon that only takes up space.
 */
final class PlaceholderIcon implements Icon {

  private final int height;
  private final int width;

  /**
   * The height comes before the width.
   */
  PlaceholderIcon(int height, int width) {
    this.height = height;
    this.width = width;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
  }

  public int getIconWidth() {
    return width;
  }

  public int getIconHeight() {
    return height;
  }
}
