package calmelio;

import java.util.Iterator;

/**
 * Steps through a graph of {@link BranchRef} directory nodes.
 */
final class GraphNavigator {

  private GraphNavigator() {
  }

  /**
   * The child directory with the given name, or null; with ignoreCase the name is compared
   * without regard to case.
   */
  static BranchRef findChild(BranchRef parent, String name, boolean ignoreCase) {
    for (Iterator i = parent.getChildren().iterator(); i.hasNext();) {
      BranchRef child = (BranchRef) i.next();
      if (ignoreCase ? child.getName().equalsIgnoreCase(name) : child.getName().equals(name)) {
        return child;
      }
    }
    return null;
  }
}
