package calmelio;

/**
 * Visits each object an {@link ObjectGraphWalker} walks to.
 */
public interface NodeVisitor {

  /**
   * Called for each object the walker reaches.
   */
  void visit(Object node);
}
