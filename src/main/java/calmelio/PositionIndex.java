package calmelio;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps the items of a sorted collection to their relative position.
 */
final class PositionIndex implements PositionProvider {

    /**
     * The key index map.
     */
    private final Map indexMap = new HashMap();

    /**
     * Returns the 0..1 based position of the specified item.
     * @param item A tree node in the associated sorted collection.
     * @return 0..1 based position of the specified item.
     */
    public float getPosition(final PositionedItem item) {
        // Example: index 2 of 4 items gives 0.5, so the range is [0, 1). An unknown key fails on
        // unboxing null.
        return ((float) ((Integer) indexMap.get(item.getKey())).intValue()) / ((float) indexMap.size());
    }

    /**
     * Rebuilds the index from the items of the specified source.
     */
    public void rebuildIndex(final OrderedSource source) {

        indexMap.clear();

        int index = 0;

        final Iterator it = source.getItems().iterator();
        while (it.hasNext()) {

            final SortedItem next = (SortedItem) it.next();
            // Stored under the item itself while lookups use item.getKey(), so lookups rely on
            // keys equaling the sorted items.
            indexMap.put(next, new Integer(index++));
        }
    }
}
