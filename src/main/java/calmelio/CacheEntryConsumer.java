package calmelio;

/**
 * Receives the entries of a cache directory ({@link CacheDirectory#forEachEntry}).
 */
public interface CacheEntryConsumer {
	/**
	 * The event is passed along with each entry read.
	 */
	void accept(CacheEntry2 entry, Event event);
}
