package calmelio;

import javax.swing.tree.TreePath;

/**
 * Handles the double click on one tree node: the node is activated.
 */
class NodeClickHandler {
  final TreeMouseHandler owner;
  private final TreePath path;

  NodeClickHandler(TreeMouseHandler owner, TreePath path) {
    this.owner = owner;
    this.path = path;
  }

  /** Activates the clicked entry; the path has to end in it. */
  void handle(TreeNodeEntry entry) {
    // The check fails before anything is activated if the entry is not the path's last component.
    Checks.check(path.getLastPathComponent() == entry);
    entry.activate();
  }
}
