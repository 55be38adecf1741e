package calmelio;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Reads the selection of trees.
 */
final class TreeSelections {
  private TreeSelections() {
  }

  /**
   * The node at the end of the lead selection path, or null without a selection or if that node
   * is no AbstractTreeNode.
   */
  static AbstractTreeNode getSelectedNode(JTree tree) {
    TreePath path = tree.getSelectionPath();
    if (path == null) {
      return null;
    }
    Object node = path.getLastPathComponent();
    // Nodes of any other type give null rather than a ClassCastException.
    return node instanceof AbstractTreeNode ? (AbstractTreeNode) node : null;
  }
}
