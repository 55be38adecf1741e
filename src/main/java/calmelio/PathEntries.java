package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Gives the entries of a path tree node as {@link PathEntry} row items, in their order.
 */
final class PathEntries implements ChildSource {

  public Collection childrenOf(Object parent) {
    // Anything but a path node has no entry rows.
    if (!(parent instanceof AbstractPathNode)) {
      return Collections.EMPTY_LIST;
    }
    AbstractPathNode node = (AbstractPathNode) parent;
    List items = new ArrayList();
    for (Iterator i = node.getEntries().iterator(); i.hasNext();) {
      // Each row keeps its node so it can report where it belongs.
      items.add(new PathEntry(i.next(), node));
    }
    return items;
  }
}
