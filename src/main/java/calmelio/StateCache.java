package calmelio;

import java.util.HashMap;
import java.util.Map;

/**
 * Application-wide cache of computed state, dropped whenever the listeners are refreshed.
 */
public final class StateCache {
	private final Map entries = new HashMap();

	/**
	 * Synchronized, so clearing does not interleave with other synchronized access to the map.
	 */
	public synchronized void clear() {
		entries.clear();
	}
}
