package calmelio;

import java.util.Collection;

/**
 * A collection of {@link SortedItem}s in their order.
 */
public interface OrderedSource {
    /**
     * The collection iterates the items in their order.
     */
    Collection getItems();
}
