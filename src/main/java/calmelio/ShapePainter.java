package calmelio;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Fills shapes with anti-aliasing, leaving the rendering hints of the graphics as they were.
 */
final class ShapePainter {

  private ShapePainter() {
  }

  static void fillRoundRect(Graphics2D g, int x, int y, int width, int height, int arc) {
    // Saved first so the caller's hint can be put back after filling.
    final Object old = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.fillRoundRect(x, y, width, height, arc, arc);
    // Puts back the hint read before, leaving the caller's setting unchanged.
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, old);
  }
}
