package calmelio;

/**
 * View|Unchanged Files: when checked the report shows the equal files too.
 */
final class UnchangedFilesAction extends MenuAction {
	private final UiHelper view;
	private final LookupProvider options;

	UnchangedFilesAction(UiHelper view, LookupProvider options) {
		this.view = (UiHelper) Checks.requireNonNull(view);
		this.options = (LookupProvider) Checks.requireNonNull(options);
		setPersistent(true);
		// Starts unchecked, so equal files stay hidden until the user checks the item.
		setSelected(false);
	}

	public void perform() {
		// The option is set before the rows are shown again, because updating the rows reads it.
		options.setShowUnchanged(isSelected());
		view.updateRows();
	}
}
