package calmelio;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Selects tree paths of one group in the tree of an {@link ActionTreePanel}. Subclasses may map
 * a path onto the path to select.
 */
abstract class PathAction {

  private final ActionTreePanel panel;
  private final String group;

  protected PathAction(ActionTreePanel panel, String group) {
    this.panel = (ActionTreePanel) Checks.requireNonNull(panel);
    // Only the panel is required; group may be null.
    this.group = group;
  }

  public final String getGroup() {
    return group;
  }

  /** The path to select for the given one, or null if there is none; the path itself here. */
  protected TreePath adjustPath(TreePath path) {
    // Overrides may return another path, or null to select nothing.
    return path;
  }

  /** Selects the adjusted path and scrolls it into view; nothing happens without one. */
  public void select(TreePath path) {
    TreePath target = adjustPath(path);
    if (target == null) {
      return;
    }
    JTree tree = ActionTreePanel.getTree(panel);
    // Setting the selection alone may leave the row out of sight, hence the scroll.
    tree.setSelectionPath(target);
    tree.scrollPathToVisible(target);
  }
}
