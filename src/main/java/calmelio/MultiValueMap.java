/*
 * Maps each key to one or more values. A key with a single value stores that value directly. A
 * second put replaces it with a ValueSet holding both values, and get wraps either form in an
 * unmodifiable set.
 */
package calmelio;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Container class mapping multiple values to a single key.
 */
public final class MultiValueMap {
    /**
     * Each value is either a single object or a ValueSet, and put, remove2 and get branch on which
     * form is present.
     */
    private final Map map = new HashMap();

    public boolean put(Object key, Object obj) {
        Object current = map.get(key);
        Set newValue;
        if (current == null) {
            map.put(key, obj);
            return true;
        } else if (current instanceof ValueSet) {
            return ((ValueSet) current).add(obj);
        } else {
            newValue = new ValueSet(null);
            newValue.add(current);
            newValue.add(obj);
            map.put(key, newValue);
            // A second put always converts the value to a ValueSet, even for an equal object.
            // Putting "a" twice leaves a set holding one "a", and this call returns false.
            return !current.equals(obj);
        }
    }

    public boolean remove2(Object key, Object obj) {
        Object current = map.get(key);
        if (current == null) {
            return false;
        } else if (current instanceof ValueSet) {
            // Removing from a ValueSet never drops the key or reverts to a single value, so a key
            // can stay mapped to an empty set.
            return ((ValueSet) current).remove(obj);
        } else if (current.equals(obj)) {
            map.remove(key);
            return true;
        } else {
            return false;
        }
    }

    public Set get(Object obj) {
        Object current = map.get(obj);
        if (current == null) {
            // Unknown keys give the shared immutable empty set, never null.
            return Collections.EMPTY_SET;
        } else if (current instanceof ValueSet) {
            // This is a read-only view, so later puts to the same key show through it.
            return Collections.unmodifiableSet((Set) current);
        } else {
            UniqueList value = new UniqueList();
            value.add(current);
            return Collections.unmodifiableSet(new LinkedHashSet(value));
        }
    }

    public Object removeAll(Object obj) {
        return map.remove(obj);
    }

    public Set keys() {
        return map.keySet();
    }

    public String toString() {
        return map.toString();
    }
}
