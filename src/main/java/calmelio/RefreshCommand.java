/*
 * Performing the action calls refresh on the listener given at construction, which passed a
 * non-null check.
 */
package calmelio;

/**
 * Refresh: reads the shown content again.
 */
final class RefreshCommand extends MenuAction {
	private final RefreshListener refresher;

	RefreshCommand(RefreshListener refresher) {
		this.refresher = (RefreshListener) Checks.requireNonNull(refresher);
	}

	public void perform() {
		refresher.refresh();
	}
}
