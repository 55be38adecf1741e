/*
 * Map that wraps each key in an IdentityKey before get and put, stored in a backing map that the
 * caller may supply. keys() unwraps the stored keys into a new set.
 */
package calmelio;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ObjectMap {

  private final Map map;

  public ObjectMap() {
    this(new HashMap());
  }

  public ObjectMap(Map sourceMap) {
    map = sourceMap;
  }

  public Object get(Object key) {
    return map.get(new IdentityKey(key));
  }

  public void put(Object key, Object value) {
    map.put(new IdentityKey(key), value);
  }

  public void clear() {
    map.clear();
  }

  public Set keys() {
    // Builds a fresh set on each call, so later changes to the map don't show up in it, and edits
    // to it don't reach the map.
    Set usedKeys = map.keySet();
    Set ret = new HashSet();
    for (Iterator iter = usedKeys.iterator(); iter.hasNext(); ) {
      IdentityKey now = (IdentityKey) iter.next();
      ret.add(IdentityKey.referentOf(now));
    }
    return ret;
  }
}
