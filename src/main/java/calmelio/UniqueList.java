package calmelio;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A collection that keeps the order elements were added in and holds each element only once.
 */
final class UniqueList extends AbstractCollection {
  private final List elements = new ArrayList();
  private final Set contained = new HashSet();

  /**
   * Adds the element unless it is already contained.
   *
   * @return whether the element was added
   */
  public boolean add(Object element) {
    // Membership is decided by equals and hashCode, so an element's hash must not change while it
    // is held.
    if (!contained.add(element)) {
      return false;
    }
    elements.add(element);
    return true;
  }

  public Iterator iterator() {
    final Iterator it = elements.iterator();
    return new Iterator() {
      private Object last;

      public boolean hasNext() {
        return it.hasNext();
      }

      public Object next() {
        last = it.next();
        return last;
      }

      public void remove() {
        it.remove();
        // Keeps the set in step with the list; a remove before next fails in it.remove first, so
        // last is never stale here.
        contained.remove(last);
      }
    };
  }

  public int size() {
    return elements.size();
  }
}
