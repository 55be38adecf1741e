package calmelio;

/**
 * A row item that belongs to a node of a path tree.
 */
public interface PathItem {
  /** The node the item belongs to. */
  Object getNode();
}
