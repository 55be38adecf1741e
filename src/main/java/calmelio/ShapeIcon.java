package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * A 7x7 icon showing a shape that subclasses paint antialiased in icon coordinates. Without a
 * colour of its own the shape takes the component's foreground, or controlShadow when the
 * component is disabled.
 */
abstract class ShapeIcon implements Icon {

  private final Color color;

  protected ShapeIcon(Color color) {
    this.color = color;
  }

  protected abstract void paint(Graphics2D g);

  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Works on a copy, so translation, hint and colour do not reach the caller's graphics; the
    // copy is disposed in finally.
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      // Moves the origin so subclasses paint in icon coordinates 0 to 6.
      g2.translate(x, y);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      if (color != null) {
        g2.setColor(color);
      }
      else if (c != null && !c.isEnabled()) {
        g2.setColor(UIManager.getColor("controlShadow"));
      }
      else if (c != null) {
        g2.setColor(c.getForeground());
      }
      paint(g2);
    }
    finally {
      g2.dispose();
    }
  }

  public int getIconWidth() {
    return 7;
  }

  public int getIconHeight() {
    return 7;
  }
}
