/*
 * Fail-fast iterator over an OrderedSet's hash table that walks the buckets from the highest index
 * down to 0 and follows each bucket's chain. It keeps the set's modification count and throws
 * ConcurrentModificationException when the count changes other than through its own remove.
 * Subclasses turn the entries from nextEntry into the values they return.
 */
package calmelio;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

abstract class HashIterator implements Iterator {

    private HashEntry next;
    private int expectedModCount;
    private int index;
    private HashEntry lastReturned;
    final OrderedSet map;

    private HashIterator(OrderedSet map) {
        super();
        this.map = map;
        expectedModCount = OrderedSet.getModCount(map);
        int i = OrderedSet.getTable(map).length;

        HashEntry n = null;

        if (OrderedSet.getSize(map) != 0) {
            // Scans down from the top bucket to the first non-empty one; an empty set leaves next
            // null, so hasNext is false at once.
            while (i-- > 0 && (n = OrderedSet.getTable(map)[i]) == null) {
                ;
            }
        }
        next = n;
        index = i;
    }

    public boolean hasNext() {
        return next != null;
    }

    protected HashEntry nextEntry() {
        if (OrderedSet.getModCount(map) != expectedModCount) {
            throw new ConcurrentModificationException();
        }

        HashEntry e = next;

        if (e == null) {
            throw new NoSuchElementException();
        }

        HashEntry n = HashEntry.getNext(e);
        int i = index;
        // At the end of a chain the scan moves down to the next non-empty bucket: if a chain in
        // bucket 5 ends and buckets 4 and 3 are empty, next comes from bucket 2.
        while (n == null && i > 0) {
            n = OrderedSet.getTable(map)[--i];
        }
        index = i;
        next = n;
        lastReturned = e;
        return e;
    }

    public void remove() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }
        if (OrderedSet.getModCount(map) != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        
        Object key = HashEntry.getKey(lastReturned);
        // Cleared so that a second remove without a call to nextEntry in between throws
        // IllegalStateException.
        lastReturned = null;
        OrderedSet.removeKey(map, key);
        // Takes over the count changed by its own removal, so iteration can go on without a
        // ConcurrentModificationException.
        expectedModCount = OrderedSet.getModCount(map);
    }

    // ---------------------------------------------------------
    // Synthetic Accessor Methods
    // ---------------------------------------------------------
    HashIterator(OrderedSet map1, IteratorMarker iteratormarker)  {
       this(map1);
    }
    
}
