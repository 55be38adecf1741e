package calmelio;

/**
 * Derives the label of a node item.
 */
public interface NodeLabeler {
  /**
   * One labeler serves any kind of node item.
   */
  String label(NodeItem node);
}
