package calmelio;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Helpers for tree paths.
 */
final class TreePathUtil {

  private TreePathUtil() {
  }

  /**
   * Finds the path of the tree whose nodes equal those of the given path, step by step from the
   * root; nodes are equal when they are equal objects or show the same text. Returns null if a
   * step has no match.
   */
  static TreePath findInTree(TreePath path, JTree tree) {
    TreeModel model = tree.getModel();
    Object node = model.getRoot();
    // The given path must start at the root; its first component is compared with the model's
    // root.
    if (node == null || !same(node, path.getPathComponent(0))) {
      return null;
    }
    TreePath result = new TreePath(node);
    for (int i = 1; i < path.getPathCount(); i++) {
      Object wanted = path.getPathComponent(i);
      Object match = null;
      // Takes the first matching child, so later siblings with the same text are never tried.
      for (int c = 0; c < model.getChildCount(node) && match == null; c++) {
        Object child = model.getChild(node, c);
        if (same(child, wanted)) {
          match = child;
        }
      }
      if (match == null) {
        return null;
      }
      node = match;
      result = result.pathByAddingChild(node);
    }
    return result;
  }

  private static boolean same(Object a, Object b) {
    // Falls back to the text, so different objects that show the same label count as the same
    // node.
    return a.equals(b) || String.valueOf(a).equals(String.valueOf(b));
  }
}
