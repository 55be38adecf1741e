package calmelio;

/**
 * Hash table of {@link HashEntry} chains, walked by {@link HashIterator}. A null key is stored as
 * a private marker object, so every stored key is non-null.
 */
class OrderedSet {

	/** Stands for the null key in the table. */
	private static final Object NULL_KEY = new Object();

	private static final int INITIAL_CAPACITY = 16;

	private HashEntry[] table = new HashEntry[INITIAL_CAPACITY];
	private int size;
	/** Counts structural changes, so iterators can fail fast. */
	private int modCount;

	OrderedSet() {
	}

	private static Object maskKey(Object key) {
		return key == null ? NULL_KEY : key;
	}

	static Object unmaskKey(Object key) {
		return key == NULL_KEY ? null : key;
	}

	private static int indexFor(int hash, int length) {
		// Clearing the sign bit keeps the index non-negative: a hash of -1 gives 0x7fffffff % 16 =
		// 15.
		return (hash & 0x7fffffff) % length;
	}

	/**
	 * Removes the entry with the given stored (masked) key, if there is one.
	 */
	static void removeKey(OrderedSet set, Object key) {
		// A null key is masked here, so it finds the entry stored for null.
		Object k = maskKey(key);
		int hash = k.hashCode();
		int i = indexFor(hash, set.table.length);
		HashEntry prev = null;
		for (HashEntry e = set.table[i]; e != null; e = HashEntry.getNext(e)) {
			// The hash comparison first skips most entries without calling equals.
			if (HashEntry.getHash(e) == hash && k.equals(HashEntry.getKey(e))) {
				if (prev == null) {
					set.table[i] = HashEntry.getNext(e);
				} else {
					HashEntry.setNext(prev, HashEntry.getNext(e));
				}
				set.size--;
				// Lets iterators notice the removal and fail fast.
				set.modCount++;
				return;
			}
			prev = e;
		}
	}

	static int getModCount(OrderedSet set) {
		return set.modCount;
	}

	/**
	 * The live array, not a copy; changes made through it bypass size and modCount.
	 */
	static HashEntry[] getTable(OrderedSet set) {
		return set.table;
	}

	static int getSize(OrderedSet set) {
		return set.size;
	}
}
