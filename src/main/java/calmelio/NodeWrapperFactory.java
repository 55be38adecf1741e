package calmelio;

/**
 * Wraps the child objects of a model into the nodes of a graph.
 */
public interface NodeWrapperFactory {

  /**
   * Wraps one child object into its graph node.
   */
  GraphNode wrap(Object child);
}
