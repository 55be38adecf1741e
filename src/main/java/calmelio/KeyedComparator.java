package calmelio;

/**
 * Comparator that uses a special key to compare two objects. 
 */
public abstract class KeyedComparator
        extends BaseRenderer
        implements Sortable {
    /**
     * Returns the sort key for the specified object.
     * 
     * @param o the object to determine the key for
     * @return the ordering key (may be null)
     */
    protected abstract String keyOf(Object o);

    protected KeyedComparator(String sortName) {
        super(sortName);
    }

    /**
     * Returns the sort key for the specified object.
     * 
     * @param obj the object to determine the key for
     * @return the ordering key (may be null)
     */
    protected String toText(Object obj) {
        return keyOf(obj);
    }

    /**
     * Compares two objects based on the value of their keys.
     * 
     * @param objA the first object
     * @param objB the second object
     * @param ascending whether ascending order should be used
     * @return the comparison result
     */
    public final int compare(Object objA, Object objB, boolean ascending) {
        String a = keyOf(objA);
        String b = keyOf(objB);

        // When exactly one key is null, compareNullity alone decides and the ascending flag is
        // ignored.
        int compareResult = Comparison.compareNullity(a, b);
        if (compareResult != 0) {
            return compareResult;
        } else if ((a == null) && (b == null)) {
            return 0;
        }
        // Keys are compared as version names. The minus sign inverts applyOrder, so an ascending
        // call gives descending version order.
        return -Comparison.applyOrder(VersionNames.compareVersions(a, b), ascending);
    }
}
