package calmelio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.UIManager;

/**
 * Paints the background of a tree: the tree's background colour, with the odd rows in the
 * striped table background when striping is on.
 */
final class TreePainter {
  private TreePainter() {
  }

  static void paintBackground(Graphics g, JTree tree) {
    Rectangle clip = g.getClipBounds();
    // Without a clip, the whole tree is painted.
    if (clip == null) {
      clip = new Rectangle(0, 0, tree.getWidth(), tree.getHeight());
    }
    g.setColor(tree.getBackground());
    g.fillRect(clip.x, clip.y, clip.width, clip.height);

    Color striped = UIManager.getColor("Table.backgroundStriped");
    if (!TreeHoverHighlighter.isStriped() || striped == null) {
      return;
    }
    g.setColor(striped);
    // Only rows 1, 3, 5 and so on are striped; rows outside the clip are skipped by the overlap
    // test below.
    for (int row = 1; row < tree.getRowCount(); row += 2) {
      Rectangle bounds = tree.getRowBounds(row);
      if (bounds != null && bounds.y < clip.y + clip.height && bounds.y + bounds.height > clip.y) {
        // The stripe spans the clip's width rather than the row's, so it reaches both edges of the
        // visible area.
        g.fillRect(clip.x, bounds.y, clip.width, bounds.height);
      }
    }
  }
}
