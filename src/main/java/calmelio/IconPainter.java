package calmelio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * Draws {@link IconShape}s with double coordinates onto a Graphics2D.
 */
final class IconPainter {

  private final Graphics2D g;

  IconPainter(Graphics2D g) {
    this.g = g;
  }

  public void setColor(Color color) {
    g.setColor(color);
  }

  /** cap and join take the BasicStroke CAP_ and JOIN_ constants. */
  public void setStroke(double width, int cap, int join) {
    // The width is cast to float. BasicStroke throws IllegalArgumentException for a negative
    // width.
    g.setStroke(new BasicStroke((float) width, cap, join));
  }

  public void drawOval(double x, double y, double width, double height) {
    g.draw(new Ellipse2D.Double(x, y, width, height));
  }

  public void drawLine(double x1, double y1, double x2, double y2) {
    g.draw(new Line2D.Double(x1, y1, x2, y2));
  }

  /** points holds x,y pairs. */
  public void fillPolygon(double[] points) {
    final GeneralPath path = new GeneralPath();
    // At least one x,y pair is needed, or this throws ArrayIndexOutOfBoundsException.
    path.moveTo((float) points[0], (float) points[1]);
    // A trailing odd value is ignored. For example, {0,0, 4,0, 2,3} is a triangle.
    for (int i = 2; i + 1 < points.length; i += 2) {
      path.lineTo((float) points[i], (float) points[i + 1]);
    }
    // Closing joins the last point to the first, so the first point need not be repeated.
    path.closePath();
    g.fill(path);
  }
}
