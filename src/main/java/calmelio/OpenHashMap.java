/*
 * Maps keys to values with open addressing in two parallel arrays whose length is a power of two.
 * Each key probes forward from its masked hash code to the first never-used slot. A removal leaves
 * a marker, and put either doubles the table or rebuilds it at the same size to clear the markers.
 * The static accessors let package code read slots directly, and modCount lets the entry iterator
 * fail fast.
 */
package calmelio;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Hash map with open addressing (linear probing). Removed slots keep a marker, so the probe
 * chains of other keys stay intact; the table is rebuilt when it gets too full.
 */
class OpenHashMap extends AbstractMap {

  /** Stands for the null key in the table. */
  private static final Object NULL_KEY = new Object();
  /** Marks a slot whose entry was removed. */
  private static final Object REMOVED = new Object();

  /**
   * values[i] belongs to keys[i]. A key slot holds null if it was never used, REMOVED, or a masked
   * key. The length stays a power of two, so hashCode() & (length - 1) is a valid index even for
   * negative hash codes.
   */
  private Object[] keys = new Object[16];
  private Object[] values = new Object[16];
  private int size;
  /** Used slots, including removed ones. */
  private int used;
  /**
   * This counter is raised by inserting a new key, by each removal and by clear, but not by
   * replacing a value.
   */
  private int modCount;

  OpenHashMap() {
  }

  static int sizeOf(OpenHashMap map) {
    return map.size;
  }

  static int modCountOf(OpenHashMap map) {
    return map.modCount;
  }

  static int capacityOf(OpenHashMap map) {
    return map.keys.length;
  }

  /** True if the slot holds a live entry. */
  static boolean isUsed(OpenHashMap map, int slot) {
    Object k = map.keys[slot];
    return k != null && k != REMOVED;
  }

  static Object keyAt(OpenHashMap map, int slot) {
    return unmask(map.keys[slot]);
  }

  static Object valueAt(OpenHashMap map, int slot) {
    return map.values[slot];
  }

  /**
   * The slot gets REMOVED rather than null, so probe chains running through it still reach later
   * keys. used is not lowered, so markers count toward the fill limit until the next rehash.
   */
  static void removeAt(OpenHashMap map, int slot) {
    map.keys[slot] = REMOVED;
    map.values[slot] = null;
    map.size--;
    map.modCount++;
  }

  private static Object mask(Object key) {
    return key == null ? NULL_KEY : key;
  }

  private static Object unmask(Object key) {
    return key == NULL_KEY ? null : key;
  }

  /** Slot of the key, or -1. */
  private int find(Object key) {
    Object k = mask(key);
    int mask = keys.length - 1;
    int i = k.hashCode() & mask;
    // The probe stops only at a never-used slot, and put always leaves one free. REMOVED slots are
    // stepped over.
    while (keys[i] != null) {
      if (keys[i] != REMOVED && keys[i].equals(k)) {
        return i;
      }
      i = (i + 1) & mask;
    }
    return -1;
  }

  public int size() {
    return size;
  }

  public boolean containsKey(Object key) {
    return find(key) >= 0;
  }

  public boolean containsValue(Object value) {
    for (int i = 0; i < keys.length; i++) {
      if (isUsed(this, i)) {
        Object v = values[i];
        if (value == null ? v == null : value.equals(v)) {
          return true;
        }
      }
    }
    return false;
  }

  public Object get(Object key) {
    int i = find(key);
    return i < 0 ? null : values[i];
  }

  public Object put(Object key, Object value) {
    int i = find(key);
    if (i >= 0) {
      Object old = values[i];
      values[i] = value;
      return old;
    }
    // This check keeps used at no more than three quarters of the slots. With 16 slots, inserting
    // when used is 12 triggers it. If size is 4, then 9 > 8 and the table doubles to 32. If size
    // is 3, then 7 is not > 8 and the table is rebuilt at 16 only to drop the markers.
    if ((used + 1) * 4 > keys.length * 3) {
      rehash(size * 2 + 1 > keys.length / 2 ? keys.length * 2 : keys.length);
    }
    Object k = mask(key);
    int mask = keys.length - 1;
    i = k.hashCode() & mask;
    // The key is known to be absent here, so the first REMOVED slot can be reused. Only taking a
    // never-used slot raises used.
    while (keys[i] != null && keys[i] != REMOVED) {
      i = (i + 1) & mask;
    }
    if (keys[i] == null) {
      used++;
    }
    keys[i] = k;
    values[i] = value;
    size++;
    modCount++;
    return null;
  }

  public Object remove(Object key) {
    int i = find(key);
    if (i < 0) {
      return null;
    }
    Object old = values[i];
    removeAt(this, i);
    return old;
  }

  public void clear() {
    keys = new Object[16];
    values = new Object[16];
    size = 0;
    used = 0;
    modCount++;
  }

  private void rehash(int capacity) {
    Object[] oldKeys = keys;
    Object[] oldValues = values;
    keys = new Object[capacity];
    values = new Object[capacity];
    // The new arrays hold no markers, so used falls to the number of live entries.
    used = size;
    int mask = capacity - 1;
    for (int j = 0; j < oldKeys.length; j++) {
      Object k = oldKeys[j];
      if (k != null && k != REMOVED) {
        int i = k.hashCode() & mask;
        while (keys[i] != null) {
          i = (i + 1) & mask;
        }
        keys[i] = k;
        values[i] = oldValues[j];
      }
    }
  }

  public Collection values() {
    return new MapValuesView(this, null);
  }

  public Set entrySet() {
    return new AbstractSet() {
      public int size() {
        return size;
      }

      public Iterator iterator() {
        return new Iterator() {
          // Slots are visited in index order. next equals keys.length once no live slot is left.
          private int next = advance(0);
          private int last = -1;
          private int expected = modCount;

          private int advance(int from) {
            while (from < keys.length && !isUsed(OpenHashMap.this, from)) {
              from++;
            }
            return from;
          }

          public boolean hasNext() {
            return next < keys.length;
          }

          public Object next() {
            if (expected != modCount) {
              throw new ConcurrentModificationException();
            }
            if (next >= keys.length) {
              throw new NoSuchElementException();
            }
            last = next;
            next = advance(next + 1);
            final int slot = last;
            return new Map.Entry() {
              public Object getKey() {
                return keyAt(OpenHashMap.this, slot);
              }

              public Object getValue() {
                return values[slot];
              }

              public Object setValue(Object value) {
                Object old = values[slot];
                values[slot] = value;
                return old;
              }
            };
          }

          public void remove() {
            if (last < 0) {
              throw new IllegalStateException();
            }
            if (expected != modCount) {
              throw new ConcurrentModificationException();
            }
            // Removing raises modCount, so expected is resynced. last is reset, so a second remove
            // without a call to next throws.
            removeAt(OpenHashMap.this, last);
            last = -1;
            expected = modCount;
          }
        };
      }
    };
  }
}
