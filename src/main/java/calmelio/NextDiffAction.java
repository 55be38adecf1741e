package calmelio;

/**
 * Moves to the change after the caret in the view's changes.
 */
final class NextDiffAction extends MenuAction {
	private final JobTracker view;

	NextDiffAction(JobTracker view) {
		this.view = (JobTracker) Checks.requireNonNull(view);
	}

	void setActive(boolean active) {
		// The active state is simply the enabled state.
		setEnabled(active);
	}

	public void perform() {
		// true asks for the next change, not the previous one.
		view.gotoChange(true);
	}
}
