package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A dynamically growing list of integers.
 */
final class IntList {

    private final List ints = new ArrayList();


    /**
     * Adds the given number to the list.
     */
    public void add(final int value) {
        // Each value is boxed. Duplicates are kept in insertion order, and the list grows without
        // limit.
        this.ints.add(new Integer(value));
    }


    /**
     * Returns all values as an array.
     */
    public int[] toArray() {
        // Returns a new array on each call, so changing it does not affect the list. An empty list
        // gives length 0.
        final int[] result = new int[this.ints.size()];

        int index = 0;

        for (final Iterator it = this.ints.iterator(); it.hasNext(); ) {
            final Integer value = (Integer) it.next();
            result[index] = value.intValue();
            ++index;
        }

        return result;
    }


    //
    //  Object override
    //


    public String toString() {
        return this.ints.toString();
    }
}
