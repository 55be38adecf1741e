package calmelio;

import java.util.List;

/**
 * Query|Compare: compares the selected file with its base revision; Query|Compare with
 * Revisions... asks for the revisions first ({@link CompareOptionsPanel}). The revisions are
 * checked out into a temporary folder in the background ({@link RevisionCompareTask}).
 */
public final class CompareAction extends ActionBase {
	private final ActionContext2 context;
	private final boolean askRevisions;

	public CompareAction(ActionContext2 context) {
		this(context, false);
	}

	/**
	 * @param askRevisions whether the revisions are asked for; otherwise the base revision is taken
	 */
	public CompareAction(ActionContext2 context, boolean askRevisions) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.askRevisions = askRevisions;
	}

	/**
	 * Enabled for one selected file that has a base revision in the repository.
	 */
	protected boolean isEnabled(ActionContext ctx, DiffRequest request) {
		return request != null && hasBaseRevision(request.getSingleRevision());
	}

	protected void perform(ActionContext ctx, DiffRequest request) {
		final FileEntry entry = request.getSingleRevision();
		// Checked again here because perform can be called with a request isEnabled did not see;
		// without a base revision it returns quietly.
		if (!hasBaseRevision(entry)) {
			return;
		}
		// Only the first root group is compared; get(0) throws if the grouping comes back empty.
		final List items = ResourceItem.groupByRoot(request.getSelectionSet(), true);
		final ResourceItem item = (ResourceItem) items.get(0);
		final RevisionCheckout checkout;
		if (askRevisions) {
			final CompareOptionsPanel panel = new CompareOptionsPanel(context.getDialogDisplayer(),
					context.getSettings().getCompareEditorSettings().isIgnoreWhitespaces());
			panel.initialize(request, context);
			// Cancelling the dialog ends here, before anything is queued.
			if (!Dialogs.answeredYes(panel, context.getDialogDisplayer())) {
				return;
			}
			checkout = (RevisionCheckout) panel.createOperation(item);
		} else {
			// The base compare takes the entry's own revision as the only revision.
			checkout = (RevisionCheckout) DiffOperations.create(item.getFile(), false, false, false, false,
					entry.getRevision(), null);
		}
		context.getTaskQueue().submit(ActionTask.create(new RevisionCompareTask(context, entry, checkout),
				context.getApplication().getExecutor(), context.getDialogDisplayer()));
	}

	/**
	 * An added file ("0") or one removed locally ("-1.2") has no base revision to compare with.
	 */
	static boolean hasBaseRevision(FileEntry entry) {
		if (entry == null || !entry.isVersioned() || !entry.getFile().isFile()) {
			return false;
		}
		final String revision = entry.getRevision();
		// e.g. "1.4" has a base revision; "0", "-1.2" and a null revision do not.
		return revision != null && !revision.equals("0") && !revision.startsWith("-");
	}
}
