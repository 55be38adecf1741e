package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * Tree cell renderer that paints one line of text per node, the text that {@link #toText(Object)}
 * gives for the node. Selected nodes are painted in the tree's selection colours.
 */
public abstract class TextRenderer extends JComponent implements TreeCellRenderer {
  /**
   * Pixels left and right of the text.
   */
  private static final int GAP = 2;

  /**
   * State of the last node rendered; one instance serves every node.
   */
  private String text;
  private boolean selected;

  protected TextRenderer(TreePanel tree) {
    setFont(tree.getFont());
  }

  /** The text shown for the node. */
  protected abstract String toText(Object value);

  /** The text of the node rendered last. */
  public String getText() {
    return text;
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
      boolean leaf, int row, boolean hasFocus) {
    this.text = toText(value);
    this.selected = isSelected;
    // Taken from the tree on each call so font changes reach the cells.
    setFont(tree.getFont());
    return this;
  }

  public Dimension getPreferredSize() {
    FontMetrics metrics = getFontMetrics(getFont());
    int width = text != null ? metrics.stringWidth(text) : 0;
    // The text width plus a gap on each side: 40 pixels of text give 44.
    return new Dimension(width + 2 * GAP, metrics.getHeight());
  }

  protected void paintComponent(Graphics g) {
    if (selected) {
      g.setColor(UIManager.getColor("Tree.selectionBackground"));
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    if (text == null) {
      return;
    }
    Color foreground = UIManager.getColor(selected ? "Tree.selectionForeground" : "Tree.textForeground");
    // Black when the look and feel gives no colour.
    g.setColor(foreground != null ? foreground : Color.black);
    g.setFont(getFont());
    FontMetrics metrics = g.getFontMetrics();
    // Centres the baseline: the free height is split, then the ascent is added.
    g.drawString(text, GAP, (getHeight() - metrics.getHeight()) / 2 + metrics.getAscent());
  }
}
