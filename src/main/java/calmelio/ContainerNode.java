package calmelio;

/**
 * A tree node that contains other nodes and can be expanded.
 */
public interface ContainerNode {
  /**
   * Whether the node currently shows its children.
   */
  boolean isExpanded();
}
