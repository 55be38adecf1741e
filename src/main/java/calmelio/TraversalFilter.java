package calmelio;

import java.util.HashSet;
import java.util.Set;

/**
 * Lets a graph traversal visit each node once.
 */
final class TraversalFilter {
  private final Set visited = new HashSet();

  /** True the first time the node is offered, false after. */
  boolean firstVisit(Object node) {
    // Uses the nodes' equals and hashCode, so equal nodes count as one visit.
    return visited.add(node);
  }
}
