package calmelio;

/**
 * The busy state of a main window, taken from its refresh manager. Once closed, no new refresh
 * starts.
 */
public final class BusyMonitor implements BusyState {
	private final RefreshManager refreshManager;

	public BusyMonitor(RefreshManager refreshManager) {
		this.refreshManager = (RefreshManager) Checks.requireNonNull(refreshManager);
	}

	public boolean isIdle() {
		return refreshManager.isIdle();
	}

	public void close() {
		// Closing is handed to the refresh manager; this monitor keeps no state of its own.
		refreshManager.close();
	}
}
