/*
 * Compares two objects with a fixed sequence of comparators and returns the first non-zero result;
 * objects equal under all of them compare as 0.
 */
package calmelio;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {
    private final Comparator[] comparators;

    public ChainedComparator(Comparator comparator, Comparator comparator2, Comparator[] comparators) {
        Checks.requireNonNull(comparator);
        Checks.requireNonNull(comparator2);
        // The array holds the two required comparators first, then the extra ones in their given
        // order.
        this.comparators = new Comparator[comparators.length + 2];
        this.comparators[0] = comparator;
        this.comparators[1] = comparator2;
        System.arraycopy(comparators, 0, this.comparators, 2,
                comparators.length);
    }

    public int compare(Object a, Object b) {
        for (Comparator comparator : comparators) {
            int result = comparator.compare(a, b);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
