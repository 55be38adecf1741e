package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * A small arrow-sized icon whose shape is drawn by the subclass in {@link #paintArrow}. The shape
 * is filled with the given colour, or, if none is given, with the component's foreground (the
 * disabled text colour for a disabled component).
 */
abstract class IconBase implements Icon {

  /**
   * Fixed size, whatever the subclass draws.
   */
  private static final int WIDTH = 7;
  private static final int HEIGHT = 10;

  private final Color color;

  protected IconBase(Color color) {
    this.color = color;
  }

  protected abstract void paintArrow(Graphics2D g);

  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Works on a copy so that the translation, hints and colour do not leak to the caller. The
    // copy is disposed in finally.
    final Graphics2D g2 = (Graphics2D) g.create();
    try {
      // After the translation, paintArrow draws in icon coordinates, 0..7 by 0..10.
      g2.translate(x, y);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // The order is: the given colour, then the disabled colour, then the foreground. With no
      // colour and a null component, the graphics' current colour stays.
      if (color != null) {
        g2.setColor(color);
      } else if (c != null && !c.isEnabled()) {
        g2.setColor(UIManager.getColor("Label.disabledForeground"));
      } else if (c != null) {
        g2.setColor(c.getForeground());
      }
      paintArrow(g2);
    } finally {
      g2.dispose();
    }
  }

  public int getIconWidth() {
    return WIDTH;
  }

  public int getIconHeight() {
    return HEIGHT;
  }
}
