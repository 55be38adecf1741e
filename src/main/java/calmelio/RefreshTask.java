package calmelio;

/**
 * The Refresh button of the import's file list: scans the directory to import again.
 */
final class RefreshTask extends MenuAction {
	private final RepositoryActionsPanel panel;

	RefreshTask(RepositoryActionsPanel panel) {
		this.panel = (RepositoryActionsPanel) Checks.requireNonNull(panel);
		setName("Refresh");
		setTooltip("Scan the directory to import again.");
	}

	public void perform() {
		// The scan itself is done by the panel. This action only starts it.
		panel.refreshState();
	}
}
