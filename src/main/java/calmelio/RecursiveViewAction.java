package calmelio;

/**
 * View|Files From Subdirectories: when checked the report shows the files of the subdirectories
 * too; the report is made again.
 */
final class RecursiveViewAction extends MenuAction {
	private final SessionState state;
	private final LookupProvider view;

	RecursiveViewAction(SessionState state, LookupProvider view) {
		this.state = (SessionState) Checks.requireNonNull(state);
		this.view = (LookupProvider) Checks.requireNonNull(view);
		setPersistent(true);
		setSelected(false);
	}

	public void perform() {
		// The view setting changes before the provider is closed, so the report made again uses
		// it.
		view.setShowSubdirectories(isSelected());
		// Closing the provider is what makes the report be made again.
		state.getEntryProvider().close();
	}
}
