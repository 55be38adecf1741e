/*
 * Adapts an iterator to the Enumeration interface by delegating to it, and treats a null iterator
 * as an empty sequence.
 */
package calmelio;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Enumeration that returns the elements returned by an iterator.
 */
public class IteratorEnumeration implements Enumeration {
    private final Iterator iterator;

    public IteratorEnumeration(Iterator iterator) {
        this.iterator = iterator;
    }

    public boolean hasMoreElements() {
        return iterator != null && iterator.hasNext();
    }

    public Object nextElement() {
        // With no iterator there is never a next element, which matches hasMoreElements returning
        // false.
        if (iterator == null) {
            throw new NoSuchElementException();
        }
        return iterator.next();
    }
}
