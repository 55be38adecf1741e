package calmelio;

/**
 * Tells whether two items of a sequence, given by their numbers, are equal.
 */
public interface ItemComparator {
    /**
     * Items are given by number; the implementation maps numbers to items.
     */
    boolean itemsEqual(int item1, int item2);
}
