package calmelio;

/**
 * Compare in a window of repository file changes: compares the revisions of the selected file
 * before and after the change.
 */
final class CompareChangeAction extends FileSelectionAction {
	private final FileActionSupport support;

	CompareChangeAction(FileSelection selection, FileActionSupport support) {
		super(selection);
		this.support = (FileActionSupport) Checks.requireNonNull(support);
		selection.addListener(this);
	}

	/** One selected file that has a revision before or after the change. */
	protected boolean isEnabled(SelectionContext context) {
		FileSelection selection = (FileSelection) context;
		return selection.getSelection().size() == 1
				&& !isDeadOnly((RevisionChange) selection.getSelection().get(0));
	}

	protected void perform(SelectionContext context) {
		support.compare((RevisionChange) ((FileSelection) context).getSelection().get(0));
	}

	private static boolean isDeadOnly(RevisionChange change) {
		return change.getOldRevision() == null && change.getNewRevision() == null;
	}
}
