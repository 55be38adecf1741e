/*
 * Fills and outlines rounded rectangles on a Graphics2D, turning a corner radius into the arc
 * diameters Java2D expects. The flagged variants set the antialiasing hint for one call, then put
 * the caller's hint back.
 */
package calmelio;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Paints rectangles with rounded corners; the corner value is the radius of the rounding, so 0
 * gives a plain rectangle. The variants with a flag paint antialiased when it is true.
 */
final class RoundRectPainter {

  private RoundRectPainter() {
  }

  static void fillRoundRect(Graphics2D g, int x, int y, int width, int height, int corner) {
    // Graphics takes arc width and height as diameters, so a corner of 5 becomes arcs of 10 by 10.
    g.fillRoundRect(x, y, width, height, 2 * corner, 2 * corner);
  }

  static void drawRoundRect(Graphics2D g, int x, int y, int width, int height, int corner) {
    g.drawRoundRect(x, y, width, height, 2 * corner, 2 * corner);
  }

  static void fillRoundRect(Graphics2D g, int x, int y, int width, int height, int corner,
                            boolean antialias) {
    // The caller's hint is read first so it can be set back after the fill.
    Object old = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias
        ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
    try {
      fillRoundRect(g, x, y, width, height, corner);
    }
    finally {
      // Restored in finally, so a fill that throws still leaves the caller's hint unchanged.
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, old);
    }
  }

  static void drawRoundRectEdged(Graphics2D g, int x, int y, int width, int height, int corner,
                                 boolean antialias) {
    Object old = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias
        ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
    try {
      drawRoundRect(g, x, y, width, height, corner);
    }
    finally {
      // Same restore as the fill variant, so later painting on this Graphics is not affected.
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, old);
    }
  }
}
