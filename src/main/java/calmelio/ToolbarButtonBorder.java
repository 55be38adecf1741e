package calmelio;

import javax.swing.plaf.metal.MetalLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Border for toolbar buttons.
 */
final class ToolbarButtonBorder implements Border
{
  private static final Border INSTANCE = new ToolbarButtonBorder();

  public static Border getInstance()
  {
    return INSTANCE;
  }

  private ToolbarButtonBorder()
  {
  }

  public boolean isBorderOpaque()
  {
    // Not opaque, because only edge lines are painted and the rest shows through.
    return false;
  }

  public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height)
  {
    // Achieve a "buttony" look by
    // - drawing the top line in a lighter color
    // - drawing two bottom lines in darker colors
    // - drawing a darker line at the right

    Color enabled = MetalLookAndFeel.getControlShadow();
    Color control = MetalLookAndFeel.getControl();
    Color topBorderColor = ColorUtil.blend(MetalLookAndFeel.getControlHighlight(), control, 0.8);
    Color bottomBorderColor = ColorUtil.blend(enabled, control, 0.8);
    // The bottom shadow line is grayed out when the component is disabled.
    Color bottomShadowColor = component.isEnabled() ? enabled : MetalLookAndFeel.getControlDisabled();
    Color rightBorderColor = ColorUtil.blend(enabled, control, 0.5);

    graphics.setColor(topBorderColor);
    // One pixel short, so the top line stops before the right column.
    ColorUtil.drawHorizontalLine(graphics, x, y, width - 1);
    graphics.setColor(bottomBorderColor);
    ColorUtil.drawHorizontalLine(graphics, x, y + height - 2, width);
    graphics.setColor(bottomShadowColor);
    ColorUtil.drawHorizontalLine(graphics, x, y + height - 1, width);
    graphics.setColor(rightBorderColor);
    // Drawn in the last column, one shorter than the height.
    ColorUtil.drawVerticalLine(graphics, x + width - 1, y, height - 1);
  }

  public Insets getBorderInsets(Component component)
  {
    // Top 1 and bottom 2 match the painted lines. The left and right values add padding.
    return new Insets(1, 3, 2, 4); // "buttony look"
  }
}
