package calmelio;

/**
 * Log in a window of repository files: opens the log window of the selected file, through the
 * window's file action support, or on the log that a repository listing read for the file's local
 * copy or where it would be.
 */
final class LogAction extends FileSelectionAction {
	private final FileActionSupport support;
	private final ActionDispatcher listing;
	private final PanelContext context;

	/**
	 * Window of repository files: the support opens the log; listing and context stay null, and
	 * perform chooses its path by that null.
	 */
	LogAction(FileSelection selection, FileActionSupport support) {
		super(selection);
		this.support = (FileActionSupport) Checks.requireNonNull(support);
		this.listing = null;
		this.context = null;
		selection.addListener(this);
	}

	/**
	 * Listing: the log comes from the dispatcher's selected logs; support stays null.
	 */
	LogAction(ActionDispatcher selection, PanelContext context) {
		super(selection);
		this.support = null;
		this.listing = selection;
		this.context = (PanelContext) Checks.requireNonNull(context);
		selection.addListener(this);
	}

	protected boolean isEnabled(SelectionContext selectionContext) {
		// Exactly one log opens a window; none or several disable the action.
		if (listing != null) {
			return listing.getSelectedLogs().size() == 1;
		}
		return ((FileSelection) selectionContext).getSelection().size() == 1;
	}

	protected void perform(SelectionContext selectionContext) {
		if (listing == null) {
			support.showLog((RevisionChange) ((FileSelection) selectionContext).getSelection().get(0));
			return;
		}
		// Index 0 of both lists; the action is enabled only while one log is selected.
		FileLog log = (FileLog) listing.getSelectedLogs().get(0);
		FileEntry file = (FileEntry) listing.getSelection().get(0);
		context.getContext().getCompareFrames().create(new LogWindow(log, new WorkingRoot(file, context.getContext())));
	}
}
