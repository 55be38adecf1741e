/*
 * Adds a hover highlight to a JTree by temporarily replacing the root pane's glass pane with a
 * TreeRowPainter. A mouse move over a row that fits the visible height but runs past the right
 * edge records that row's path, index and bounds. The first such move installs the painter; later
 * moves only repaint. Leaving the tree, or resizing, moving, showing or hiding it, restores the
 * original glass pane and clears the hover state. The painter reads that state through the static
 * accessors.
 */
package calmelio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTree;
import javax.swing.RootPaneContainer;
import javax.swing.event.MouseInputAdapter;
import javax.swing.tree.TreePath;

public final class TreeHoverHighlighter extends MouseInputAdapter implements ComponentListener {

  /**
   * Read once from q.lookAndFeel.treeStriped, defaulting to true, and exposed through isStriped.
   */
  private static final boolean STRIPED =
      Text.parseBoolean(System.getProperty("q.lookAndFeel.treeStriped"), true);
  private final JComponent glassPane;
  private final JTree tree;
  /**
   * Non-null only while the painter is installed; it is the glass pane that clearHighlight puts
   * back.
   */
  private Component originalGlassPane;
  private TreePath hoveredPath;
  /**
   * Not reset by clearHighlight, so after clearing it keeps its last value while hoveredPath is
   * null.
   */
  private int hoveredRow;
  private Rectangle hoveredBounds;

  /**
   * The same instance is registered as mouse, motion and component listener, and all of its state
   * lives in that one object.
   */
  public static void install(JTree tree) {
    Checks.requireNonNull(tree);
    final TreeHoverHighlighter highlighter = new TreeHoverHighlighter(tree);
    tree.addMouseListener(highlighter);
    tree.addMouseMotionListener(highlighter);
    tree.addComponentListener(highlighter);
  }

  private TreeHoverHighlighter(JTree tree) {
    this.glassPane = new TreeRowPainter(this);
    this.tree = tree;
  }

  public void componentResized(ComponentEvent componentEvent) {
    clearHighlight();
  }

  public void componentMoved(ComponentEvent componentEvent) {
    clearHighlight();
  }

  public void componentShown(ComponentEvent componentEvent) {
    clearHighlight();
  }

  public void componentHidden(ComponentEvent componentEvent) {
    clearHighlight();
  }

  public void mouseMoved(MouseEvent event) {
    final JRootPane rootPane = findRootPaneAt(event.getX(), event.getY());
    if (rootPane == null) {
      clearHighlight();
      return;
    }
    // Already installed: the new row was stored by findRootPaneAt, so a repaint is enough to move
    // the highlight.
    if (this.originalGlassPane != null) {
      rootPane.repaint();
      return;
    }

    // Saved before the swap so clearHighlight can restore it.
    this.originalGlassPane = rootPane.getGlassPane();
    this.glassPane.setOpaque(false);
    rootPane.setGlassPane(this.glassPane);
    this.glassPane.setVisible(true);
    this.glassPane.repaint();
  }

  public void mousePressed(MouseEvent event) {
    if (this.originalGlassPane != null) {
      final JRootPane rootPane = findRootPane();
      rootPane.repaint();
    }
  }

  public void mouseReleased(MouseEvent event) {
    if (this.originalGlassPane != null) {
      final JRootPane rootPane = findRootPane();
      rootPane.repaint();
    }
  }

  public void mouseExited(MouseEvent event) {
    clearHighlight();
  }

  /**
   * Walks every ancestor of the tree and keeps the last match, so the outermost root pane wins. A
   * RootPaneContainer contributes its root pane, and a JRootPane counts itself. The result is null
   * when no ancestor matches.
   */
  private JRootPane findRootPane() {
    JRootPane rootPane = null;
    for (Container container = this.tree.getParent(); container != null;
        container = container.getParent()) {
      if (container instanceof RootPaneContainer) {
        rootPane = ((RootPaneContainer) container).getRootPane();
        continue;
      }
      if (container instanceof JRootPane) {
        rootPane = (JRootPane) container;
      }
    }
    return rootPane;
  }

  /**
   * Returns null, storing nothing, unless the point lies on a row that passes both visibility
   * tests; otherwise it stores the hover state and returns the root pane.
   */
  private JRootPane findRootPaneAt(int x, int y) {
    final TreePath path = this.tree.getPathForLocation(x, y);
    if (path == null) {
      return null;
    }
    final int row = this.tree.getRowForPath(path);
    if (row < 0) {
      return null;
    }
    final Rectangle rect = this.tree.getPathBounds(path);
    if (rect == null) {
      return null;
    }
    final Rectangle visible = this.tree.getVisibleRect();
    // The row must fit inside the visible height: with visible y 0, height 100 and a row height of
    // 20, rect.y may range from 0 to 80.
    if (!Ranges.isWithin(visible.y, rect.y, visible.y + visible.height - rect.height)) {
      return null;
    }
    // The row must start inside the view but end past its right edge. With visible x 0, width 200
    // and a row width of 150, rect.x must lie between 51 and 199, so only rows cut off on the
    // right are highlighted.
    if (!Ranges.isWithin(visible.x + visible.width - rect.width + 1,
        rect.x, visible.x + visible.width - 1)) {
      return null;
    }

    this.hoveredPath = path;
    this.hoveredRow = row;
    this.hoveredBounds = rect;
    return findRootPane();
  }

  /**
   * Restores the saved glass pane only while one is saved, so repeated calls just reset the hover
   * path and bounds.
   */
  private void clearHighlight() {
    if (this.originalGlassPane != null) {
      this.glassPane.setVisible(false);
      final JRootPane rootPane = findRootPane();
      rootPane.setGlassPane(this.originalGlassPane);
      this.originalGlassPane = null;
    }
    this.hoveredPath = null;
    this.hoveredBounds = null;
  }

  static TreePath getHoveredPath(TreeHoverHighlighter highlighter) {
    return highlighter.hoveredPath;
  }

  static int getHoveredRow(TreeHoverHighlighter highlighter) {
    return highlighter.hoveredRow;
  }

  static JTree getTree(TreeHoverHighlighter highlighter) {
    return highlighter.tree;
  }

  static Rectangle getHoveredBounds(TreeHoverHighlighter highlighter) {
    return highlighter.hoveredBounds;
  }

  static boolean isStriped() {
    return STRIPED;
  }
}
