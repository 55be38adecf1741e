package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Node of a path tree: a named node with child nodes and the entries stored at it. The root has
 * no name and no parent.
 */
abstract class AbstractPathNode {
  private final String name;
  private final AbstractPathNode parent;
  /** The child nodes; a new child adds itself here. */
  protected final List children = new ArrayList();
  /** The entries stored at this node. */
  protected final List entries = new ArrayList();

  /** Creates a root node. */
  protected AbstractPathNode() {
    // Only the root has a null name and parent; the other constructor rejects null for both.
    this.name = null;
    this.parent = null;
  }

  /**
   * A child node needs both a name and the node it hangs under.
   */
  protected AbstractPathNode(String name, AbstractPathNode parent) {
    Checks.requireNonNull(name);
    Checks.requireNonNull(parent);
    this.name = name;
    this.parent = parent;
  }

  protected abstract AbstractPathNode self();

  public String getName() {
    return name;
  }

  public AbstractPathNode getParent() {
    return parent;
  }

  /** The child nodes, unmodifiable. */
  public List getChildren() {
    // Read-only views for callers; subclasses change the lists through the protected fields.
    return Collections.unmodifiableList(children);
  }

  /** The entries of this node, unmodifiable. */
  public List getEntries() {
    return Collections.unmodifiableList(entries);
  }

  /** Stores an entry at this node. */
  protected void add(Object entry) {
    // Duplicates are kept, so an entry added twice appears twice.
    entries.add(entry);
  }
}
