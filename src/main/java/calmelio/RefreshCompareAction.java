package calmelio;

/**
 * Refresh of the Compare Repository Files window: compares the files anew.
 */
final class RefreshCompareAction extends MenuAction {
	private final RefreshHandler refresher;

	RefreshCompareAction(RefreshHandler refresher) {
		this.refresher = (RefreshHandler) Checks.requireNonNull(refresher);
	}

	public void perform() {
		refresher.refresh();
	}
}
