package calmelio;

/**
 * Unchanged Files: when selected, the files whose revisions are the same are shown, too.
 */
final class ShowUnchangedAction extends MenuAction {
	private final ToggleFilter filter;

	ShowUnchangedAction(ToggleFilter filter) {
		this.filter = (ToggleFilter) Checks.requireNonNull(filter);
		// Persistent, so the choice is kept; it starts from the filter's current state.
		setPersistent(true);
		setSelected(filter.isShowFiles());
	}

	public void perform() {
		filter.setShowFiles(isSelected());
	}
}
