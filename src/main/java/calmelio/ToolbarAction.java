package calmelio;

/**
 * Refresh of the repository browser: lists the repository's modules again.
 */
final class ToolbarAction extends MenuAction {
	private final RepositoryBrowserDialog dialog;

	ToolbarAction(RepositoryBrowserDialog dialog) {
		super("Refresh");
		this.dialog = dialog;
	}

	public void perform() {
		// Looks up the browser through the dialog's static accessor on each run.
		RepositoryBrowserDialog.getBrowser(dialog).refresh();
	}
}
