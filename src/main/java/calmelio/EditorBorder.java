/*
 * Draws a one-pixel frame around a component and reserves one pixel on each side for it, so the
 * content is laid out inside the frame.
 */
package calmelio;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Border of an editable combo box: a one-pixel frame in the control shadow colour.
 */
final class EditorBorder extends AbstractBorder {

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    g.setColor(UIManager.getColor(c.isEnabled() ? "controlDkShadow" : "controlShadow"));
    // drawRect covers width + 1 pixels, so width - 1 keeps the frame inside the component's
    // bounds.
    g.drawRect(x, y, width - 1, height - 1);
  }

  public Insets getBorderInsets(Component c) {
    return new Insets(1, 1, 1, 1);
  }

  /**
   * Fills the caller's Insets in place; the values must stay equal to the other overload's.
   */
  public Insets getBorderInsets(Component c, Insets insets) {
    insets.top = 1;
    insets.left = 1;
    insets.bottom = 1;
    insets.right = 1;
    return insets;
  }
}
