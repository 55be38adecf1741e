package calmelio;

/**
 * Query|Compare: compares the selected file with its base revision, which is checked out into a
 * temporary folder in the background ({@link RevisionCompareTask}).
 */
public final class CompareAction extends ActionBase {
	private final ActionContext2 context;

	public CompareAction(ActionContext2 context) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}

	/**
	 * Enabled for one selected file that has a base revision in the repository.
	 */
	protected boolean isEnabled(ActionContext ctx, DiffRequest request) {
		return request != null && hasBaseRevision(request.getSingleRevision());
	}

	protected void perform(ActionContext ctx, DiffRequest request) {
		final FileEntry entry = request.getSingleRevision();
		if (!hasBaseRevision(entry)) {
			return;
		}
		context.getTaskQueue().submit(ActionTask.create(new RevisionCompareTask(context, entry, entry.getRevision(), null),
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
		return revision != null && !revision.equals("0") && !revision.startsWith("-");
	}
}
