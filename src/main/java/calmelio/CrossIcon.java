/*
 * Paints a small plus sign, a horizontal and a vertical line each spanning 2 to 6 and crossing at
 * (4, 4), with sizing and painting left to the base icon.
 */
package calmelio;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Draws a 'cross' icon.
 */
public class CrossIcon extends AbstractShapeIcon
{
  public CrossIcon()
  {
    super(255, 0);
  }

  protected void paintSymbol(Graphics2D graphics)
  {
    // Horizontal and vertical bar.
    graphics.drawLine(2, 4, 6, 4);
    graphics.drawLine(4, 2, 4, 6);
  }

  public int getIconHeight()
  {
    return super.getIconHeight();
  }

  public int getIconWidth()
  {
    return super.getIconWidth();
  }

  public void paintIcon(Component component, Graphics graphics, int x, int y)
  {
    super.paintIcon(component, graphics, x, y);
  }
}
