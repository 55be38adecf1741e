package calmelio;

/**
 * Moves to the change before the caret in the view's changes.
 */
final class PreviousDiffAction extends MenuAction {
	private final JobTracker view;

	PreviousDiffAction(JobTracker view) {
		this.view = (JobTracker) Checks.requireNonNull(view);
	}

	void setActive(boolean active) {
		setEnabled(active);
	}

	public void perform() {
		// false asks the view for the change before the caret.
		view.gotoChange(false);
	}
}
