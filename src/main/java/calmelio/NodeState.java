package calmelio;

/**
 * The change state of a node of a change tree: nothing changed below it, something changed, or a
 * file directly in it has a conflict.
 */
public final class NodeState {
  public static final NodeState NONE = new NodeState("none");
  public static final NodeState CHANGED = new NodeState("changed");
  public static final NodeState CONFLICT = new NodeState("conflict");

  private final String name;

  /**
   * The constructor is private, so only the three constants exist and == compares them.
   */
  private NodeState(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
