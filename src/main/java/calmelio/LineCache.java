package calmelio;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Remembers a value per line of a change tracker until the tracker's changes are replaced.
 */
public final class LineCache {
	/** tracker -> Object[] {Integer version, Map line -> value} */
	private final Map entries = new IdentityHashMap();

	/**
	 * The remembered value, or null if there is none for the tracker's current changes.
	 */
	public synchronized Object get(ChangeTracker tracker, int line) {
		// Null means either nothing stored or a stored null; the two cannot be told apart.
		return linesOf(tracker).get(new Integer(line));
	}

	public synchronized void put(ChangeTracker tracker, int line, Object value) {
		linesOf(tracker).put(new Integer(line), value);
	}

	private Map linesOf(ChangeTracker tracker) {
		// Trackers are keyed by identity, so two equal trackers keep separate values.
		Object[] entry = (Object[]) entries.get(tracker);
		// A changed version replaces the whole map, so values of older changes can never be
		// returned.
		if (entry == null || ((Integer) entry[0]).intValue() != tracker.getVersion()) {
			// Values of older changes are dropped.
			entry = new Object[] {new Integer(tracker.getVersion()), new HashMap()};
			entries.put(tracker, entry);
		}
		return (Map) entry[1];
	}
}
