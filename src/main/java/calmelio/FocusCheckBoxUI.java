/*
 * Windows check box look that draws the dotted focus mark only on enabled boxes, using one shared
 * instance for all components.
 */
package calmelio;

import com.sun.java.swing.plaf.windows.WindowsCheckBoxUI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class FocusCheckBoxUI extends WindowsCheckBoxUI
{
  private static final FocusCheckBoxUI instance = new FocusCheckBoxUI();

  private boolean componentEnabled;

  public static ComponentUI createUI(JComponent c)
  {
    return instance;
  }

  /**
   * Synchronized because every check box shares this instance and the enabled flag that paintFocus
   * reads during super.paint.
   */
  public synchronized void paint(Graphics g, JComponent c)
  {
    this.componentEnabled = c.isEnabled();
    super.paint(g, c);
  }

  @Override
  protected void paintFocus(Graphics g, Rectangle t, Dimension d)
  {
    // the focus is only drawn for enabled check boxes
    if (!this.componentEnabled)
      return;
    g.setColor(getFocusColor());
    // Dots are drawn 2 pixels left of and 1 pixel above the text area, enlarged by 2 in each
    // dimension.
    DottedBorder.paintDots(g, t.x - 2, t.y - 1,
                           t.width + 2, t.height + 2);
  }
}
