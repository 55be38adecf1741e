package calmelio;

/**
 * An entry of a path tree node, as a row item that knows its node.
 */
public final class PathEntry implements PathItem {
  private final Object entry;
  private final AbstractPathNode node;

  public PathEntry(Object entry, AbstractPathNode node) {
    this.entry = entry;
    // The node is required; a null entry is allowed and toString shows it as "null".
    this.node = (AbstractPathNode) Checks.requireNonNull(node);
  }

  /** The entry stored at the node. */
  public Object getEntry() {
    return entry;
  }

  public Object getNode() {
    return node;
  }

  public String toString() {
    return String.valueOf(entry);
  }
}
