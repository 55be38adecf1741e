package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A node of a tool bar layout: child nodes and separators, applied in order to a
 * {@link ToolbarModel}.
 */
public abstract class BaseNode {

  /**
   * Compared by identity, so a separator cannot be taken for a child node.
   */
  private static final Object SEPARATOR = new Object();

  private final List children = new ArrayList();

  protected BaseNode() {
  }

  public void add(BaseNode child) {
    children.add(Checks.requireNonNull(child));
  }

  public void addSeparator() {
    children.add(SEPARATOR);
  }

  /** Adds the children and separators of this node to the model. */
  public void apply(ToolbarModel model) {
    // Nested nodes are applied depth first, so their items appear where the node was added.
    for (Iterator it = children.iterator(); it.hasNext();) {
      Object child = it.next();
      if (child == SEPARATOR) {
        model.addSeparator();
      }
      else {
        ((BaseNode) child).apply(model);
      }
    }
  }
}
