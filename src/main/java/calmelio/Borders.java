package calmelio;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * Paints shaded edge strips: the strip fades from the dark colour at its outer edge to the light
 * colour on the inside.
 */
final class Borders {

  private Borders() {
  }

  /** A strip along the left edge of the rectangle, fading from left to right. */
  static void drawVerticalEdge(Graphics2D g, int x, int y, int width, int height, Color dark, Color light) {
    // The gradient runs across the width, dark at x and light at x + width; the height does not
    // change the colour.
    fill(g, x, y, width, height, new GradientPaint(x, y, dark, x + width, y, light));
  }

  /** A strip along the top edge of the rectangle, fading from top to bottom. */
  static void drawHorizontalEdge(Graphics2D g, int x, int y, int width, int height, Color dark, Color light) {
    // The gradient runs down the height, dark at y and light at y + height.
    fill(g, x, y, width, height, new GradientPaint(x, y, dark, x, y + height, light));
  }

  private static void fill(Graphics2D g, int x, int y, int width, int height, Paint paint) {
    final Paint old = g.getPaint();
    g.setPaint(paint);
    g.fillRect(x, y, width, height);
    // Restores the previous paint, so later drawing with g is not affected.
    g.setPaint(old);
  }
}
