package calmelio;

/**
 * Schedules refreshes of a main window's repository and tells whether one is running.
 */
public final class RefreshManager {
	private final RepositoryModel repository;
	/**
	 * Count of refreshes begun but not yet ended. Zero means idle.
	 */
	private int running;
	private boolean closed;

	RefreshManager(RepositoryModel repository) {
		this.repository = (RepositoryModel) Checks.requireNonNull(repository);
	}

	/**
	 * Whether no refresh is running.
	 */
	public synchronized boolean isIdle() {
		return running == 0;
	}

	/**
	 * Marks a refresh as started; returns false when the manager is closed.
	 */
	public synchronized boolean begin() {
		if (closed) {
			return false;
		}
		running++;
		return true;
	}

	/**
	 * Marks a refresh as finished and reports the changed repository.
	 */
	public void end() {
		// The count changes under the lock, but the change is reported outside it, so listeners
		// never run while holding this manager.
		synchronized (this) {
			running--;
		}
		repository.fireChanged(true);
	}

	/**
	 * After closing, no new refresh begins.
	 */
	public synchronized void close() {
		// Refreshes already begun still end normally. Only begin() is refused from now on.
		closed = true;
	}
}
