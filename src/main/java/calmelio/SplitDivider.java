package calmelio;

import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Divider of a {@link DividerSplitPaneUI}: a flat bar in the control colour without a border.
 */
final class SplitDivider extends BasicSplitPaneDivider {

  SplitDivider(BasicSplitPaneUI ui) {
    super(ui);
    // No border, so the flat bar covers the whole divider.
    setBorder(null);
  }

  public void paint(Graphics g) {
    // The fill goes first; the default painting then draws on top of it.
    g.setColor(UIManager.getColor("control"));
    g.fillRect(0, 0, getWidth(), getHeight());
    super.paint(g);
  }
}
