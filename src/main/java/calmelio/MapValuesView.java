/*
 * A live, read-through collection of an OpenHashMap's values: iteration, size, contains and clear
 * all go straight to the backing map, so clearing this view empties the map itself.
 */
package calmelio;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * Collection view of a map's values.
 */
class MapValuesView extends AbstractCollection {

    final OpenHashMap parentMap;

    private MapValuesView(final OpenHashMap ohMap) {
        this.parentMap = ohMap;
    }

    public Iterator iterator() {
        return new MappedIterator(parentMap, null);
    }

    public int size() {
        return OpenHashMap.sizeOf(parentMap);
    }

    public boolean contains(final Object object) {
        return parentMap.containsValue(object);
    }

    public void clear() {
        parentMap.clear();
    }

    MapValuesView(final OpenHashMap ohMap, final OpenHashMapAccess access) {
        this(ohMap);
    }
}
