package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The results of a change report: one entry per path, kept in the order they were added.
 */
public final class ProgressMonitor2 {

	private final Map entries = new LinkedHashMap();

	public ProgressMonitor2() {
	}

	/**
	 * Adds the entry under its path, replacing an entry with the same path.
	 */
	public void put(FileDiffEntry entry) {
		// Keyed by the entry's root. A later entry with the same root replaces the earlier one but
		// keeps the earlier one's position in the order.
		entries.put(entry.getRoot(), entry);
	}

	/**
	 * The entry for the path, or null.
	 */
	public Object get(CacheKey key) {
		return entries.get(key);
	}

	/**
	 * A copy of the entries, so entries may be removed while iterating over it.
	 */
	public Collection getEntries() {
		return new ArrayList(entries.values());
	}

	public void removeEntry(Object entry) {
		for (Iterator it = entries.values().iterator(); it.hasNext();) {
			// Matches by identity and removes only the first such entry.
			if (it.next() == entry) {
				it.remove();
				return;
			}
		}
	}

	public void clear() {
		entries.clear();
	}
}
