package calmelio;

/**
 * Visits the nodes of a {@link VisitableNode} tree.
 */
public interface Visitor {
  /** The display name of the visited level. */
  String getName();

  /**
   * Called for each node of the tree being visited.
   */
  void visit(VisitableNode node);
}
