package calmelio;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The selection trackers of the list views that are open ({@link KeyNavigableList}).
 */
final class TrackerRegistry {
	/**
	 * Weak keys: a tracker stays registered only while something else still references it.
	 */
	private static final Map trackers = new WeakHashMap();

	private TrackerRegistry() {
	}

	static synchronized void register(SelectionTracker tracker) {
		trackers.put(Checks.requireNonNull(tracker), Boolean.TRUE);
	}
}
