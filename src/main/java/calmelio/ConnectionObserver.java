package calmelio;

/**
 * Told when the shared ssh connection of a repository opens and closes ({@link CacheEntry}).
 * Called on the thread that opens or closes it.
 */
public interface ConnectionObserver {
	/**
	 * Called once the shared connection has opened.
	 */
	void onConnect();

	void onDisconnect();
}
