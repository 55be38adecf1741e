package calmelio;

/**
 * An action shown in an {@link ActionTreePanel}: its id and the label with the names of the
 * enclosing menus, e.g. "File | Open".
 */
final class ActionTreeItem {

  private final String label;
  private final ActionId actionId;

  ActionTreeItem(String label, ActionId actionId) {
    this.label = label;
    this.actionId = actionId;
  }

  public String getLabel() {
    return label;
  }

  public ActionId getActionId() {
    return actionId;
  }

  /**
   * JTree's default renderer shows a node's toString, so the label with its menu path is what
   * appears in the tree.
   */
  public String toString() {
    return label;
  }
}
