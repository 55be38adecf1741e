package calmelio;

import java.util.Collection;
import java.util.List;

/**
 * The order of a graph traversal: breadth first, so nodes found later are visited later.
 */
final class TraversalOrder {

  /** Queues the nodes found at a node for visiting. */
  void enqueue(List queue, Collection found) {
    // Appending at the end gives breadth-first order; duplicates are not filtered here.
    queue.addAll(found);
  }
}
