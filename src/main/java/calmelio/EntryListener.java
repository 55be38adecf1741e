package calmelio;

/**
 * Receives the entries read from the repository cache, one by one, and a final notice when all
 * were read.
 */
public interface EntryListener {

	void onEntry(CacheEntry2 entry, Event context);

	/**
	 * Called once, after the last onEntry.
	 */
	void onEnd();
}
