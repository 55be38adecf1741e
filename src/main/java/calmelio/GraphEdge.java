package calmelio;

/**
 * The edge from a graph node to one of its children.
 */
public final class GraphEdge {
  private final GraphNode source;
  private final GraphNode target;

  public GraphEdge(GraphNode source, GraphNode target) {
    // Both ends are required; an edge never has a missing node.
    this.source = (GraphNode) Checks.requireNonNull(source);
    this.target = (GraphNode) Checks.requireNonNull(target);
  }

  public GraphNode getSource() {
    return source;
  }

  public GraphNode getTarget() {
    return target;
  }

  /**
   * Built from the nodes' own toString, for example "a -> b".
   */
  public String toString() {
    return source + " -> " + target;
  }
}
