/*
 * Orders Scored entries by value from highest to lowest and breaks ties by name in natural String
 * order; for example, a value of 2.0 comes before 1.5.
 */
package calmelio;

import java.util.Comparator;

class ValueThenNameComparator implements Comparator {
    public int compareEntries(Scored first, Scored second) {
        // Negating Double.compareTo reverses the order; since that method puts NaN above every
        // number, NaN values sort first.
        int i = -new Double(first.getValue()).compareTo(new Double(second.getValue()));
        if (i != 0) {
            return i;
        }
        return first.getName().compareTo(second.getName());
    }

    public int compare(Object o, Object o1) {
        return compareEntries((Scored) o, (Scored) o1);
    }
}
