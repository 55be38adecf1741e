package calmelio;

/**
 * Compare in a window of repository file changes: compares the revisions of the selected file
 * before and after the change, in the directory of its local file.
 */
final class CompareFilesAction extends FileSelectionAction {
	private final FileActionSupport support;
	private final DialogDisplayer displayer;

	CompareFilesAction(FileSelection selection, FileActionSupport support, DialogDisplayer displayer) {
		super(selection);
		this.support = (FileActionSupport) Checks.requireNonNull(support);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
		selection.addListener(this);
	}

	/** One selected file that has a revision before or after the change. */
	protected boolean isEnabled(SelectionContext context) {
		FileSelection selection = (FileSelection) context;
		// Exactly one selected row; a row with neither an old nor a new revision leaves the action
		// disabled.
		return selection.getSelection().size() == 1
				&& !isDeadOnly((RevisionChange) selection.getSelection().get(0));
	}

	protected void perform(SelectionContext context) {
		// compare returns false when no local file corresponds; the user is then told rather than
		// seeing nothing happen.
		if (!support.compare((RevisionChange) ((FileSelection) context).getSelection().get(0))) {
			Dialogs.showMessage(getActionName(), "Could not find a corresponding local file.", null, displayer);
		}
	}

	private static boolean isDeadOnly(RevisionChange change) {
		// Both revisions null: the file is dead before and after the change, so there is nothing
		// to compare.
		return change.getOldRevision() == null && change.getNewRevision() == null;
	}
}
