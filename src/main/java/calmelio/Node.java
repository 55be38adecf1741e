package calmelio;

/**
 * A node with a name.
 */
public interface Node {
  /**
   * The node's name, as given by the implementation.
   */
  String getName();
}
