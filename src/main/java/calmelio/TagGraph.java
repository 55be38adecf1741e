package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Directed graph of tags. Edges are kept in the order they were added.
 */
final class TagGraph {
  /** The targets of the edges, by source. */
  private final Map edges = new HashMap();

  /**
   * Duplicates are kept: adding an edge twice lists the target twice.
   */
  public void addEdge(TagNode from, TagNode to) {
    List targets = (List) edges.get(from);
    if (targets == null) {
      targets = new ArrayList();
      edges.put(from, targets);
    }
    targets.add(to);
  }

  public boolean hasEdge(TagNode from, TagNode to) {
    List targets = (List) edges.get(from);
    return targets != null && targets.contains(to);
  }

  /**
   * The nodes reachable from start, without start itself, each once, in the order the traversal
   * finds them.
   *
   * @param links the links that are followed; null follows all
   */
  public List collectReachable(TagNode start, LinkFilter links, TraversalFilter filter, TraversalOrder order) {
    List result = new ArrayList();
    // Start is offered to the filter before any target and is never added to the result.
    filter.firstVisit(start);
    List queue = new LinkedList();
    queue.add(start);
    while (!queue.isEmpty()) {
      // Taken from the front; the order decides where new nodes go, which sets the traversal
      // order.
      TagNode current = (TagNode) queue.remove(0);
      List found = new ArrayList();
      for (Iterator i = targetsOf(current).iterator(); i.hasNext();) {
        TagNode target = (TagNode) i.next();
        // With null links every edge is followed.
        if (links != null && !links.follows(current, target)) {
          continue;
        }
        // Only nodes the filter reports as first visits are recorded and expanded.
        if (filter.firstVisit(target)) {
          result.add(target);
          found.add(target);
        }
      }
      order.enqueue(queue, found);
    }
    return result;
  }

  private List targetsOf(TagNode node) {
    List targets = (List) edges.get(node);
    // A node with no outgoing edges gives an immutable empty list.
    return targets != null ? targets : Collections.EMPTY_LIST;
  }
}
