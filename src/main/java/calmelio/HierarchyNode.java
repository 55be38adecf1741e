package calmelio;

/**
 * A node that knows its parent.
 */
public interface HierarchyNode {
  /** The parent node, or null for the root. */
  Object getParentNode();
}
