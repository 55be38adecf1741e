package calmelio;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterates over a tree in breadth-first order, starting with the given node; the adapter gives
 * the child nodes of each node.
 */
public final class TreeIterator implements Iterator {
  private final SuccessorSource adapter;
  private final List queue = new LinkedList();

  public TreeIterator(Object root, SuccessorSource adapter) {
    this.adapter = (SuccessorSource) Checks.requireNonNull(adapter);
    // The root must be non-null; it is returned first.
    queue.add(Checks.requireNonNull(root));
  }

  public boolean hasNext() {
    return !queue.isEmpty();
  }

  /** The next node; its children are visited after the nodes already queued. */
  public Object next() {
    if (queue.isEmpty()) {
      throw new NoSuchElementException();
    }
    // Removing the head of a LinkedList takes constant time.
    Object node = queue.remove(0);
    // There is no visited check: a node reachable by two paths is returned twice, and a cycle
    // never ends.
    queue.addAll(adapter.successorsOf(node));
    return node;
  }

  public void remove() {
    throw new UnsupportedOperationException();
  }
}
