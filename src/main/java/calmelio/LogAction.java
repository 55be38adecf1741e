package calmelio;

/**
 * Log in a window of repository file changes: opens the log window of the selected file.
 */
final class LogAction extends FileSelectionAction {
	private final FileActionSupport support;

	LogAction(FileSelection selection, FileActionSupport support) {
		super(selection);
		this.support = (FileActionSupport) Checks.requireNonNull(support);
		selection.addListener(this);
	}

	protected boolean isEnabled(SelectionContext context) {
		return ((FileSelection) context).getSelection().size() == 1;
	}

	protected void perform(SelectionContext context) {
		support.showLog((RevisionChange) ((FileSelection) context).getSelection().get(0));
	}
}
