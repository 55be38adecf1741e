package calmelio;

/**
 * A directory node of a tree, which may or may not have children.
 */
public interface DirectoryTreeNode {
  /**
   * True when the node has no children to expand.
   */
  boolean isLeaf();
}
