package calmelio;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the values of an {@link OpenHashMap} in slot order; remove() removes the entry from
 * the map.
 */
class MappedIterator implements Iterator {

  private final OpenHashMap map;
  private int next;
  private int last = -1;
  private int expectedModCount;

  private MappedIterator(OpenHashMap map) {
    this.map = map;
    // The count is taken before the first scan, so a change made after construction fails the next
    // call to next().
    this.expectedModCount = OpenHashMap.modCountOf(map);
    // next always holds the first used slot at or after the cursor, or the capacity when none is
    // left. hasNext relies on that.
    this.next = advance(0);
  }

  private int advance(int from) {
    int capacity = OpenHashMap.capacityOf(map);
    while (from < capacity && !OpenHashMap.isUsed(map, from)) {
      from++;
    }
    return from;
  }

  public boolean hasNext() {
    return next < OpenHashMap.capacityOf(map);
  }

  public Object next() {
    // Checked before hasNext, so a changed map fails even when all slots have been passed.
    if (OpenHashMap.modCountOf(map) != expectedModCount) {
      throw new ConcurrentModificationException();
    }
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    last = next;
    next = advance(next + 1);
    return OpenHashMap.valueAt(map, last);
  }

  public void remove() {
    // last is -1 before the first next() and after each remove(), so remove() works once per
    // returned element.
    if (last < 0) {
      throw new IllegalStateException();
    }
    if (OpenHashMap.modCountOf(map) != expectedModCount) {
      throw new ConcurrentModificationException();
    }
    OpenHashMap.removeAt(map, last);
    last = -1;
    // Removing changes the map's count. Taking it again keeps this iterator usable, while other
    // iterators over the map fail.
    expectedModCount = OpenHashMap.modCountOf(map);
  }

  /**
   * The access argument is not used; it only makes this constructor visible to the package.
   */
  MappedIterator(OpenHashMap map, OpenHashMapAccess access) {
    this(map);
  }
}
