package calmelio;

/**
 * Selection of a file tree; the actions added as listeners work on the selected node.
 */
interface FileTreeSelection {

  /** The selected node, or null. */
  AbstractTreeNode getSelectedNode();

  /** The action is told when the selection changes, so it can update its enabled state. */
  void addListener(PanelAction action);
}
