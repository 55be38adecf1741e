package calmelio;

/**
 * Query|Log: reads the log of the selected file in the background and opens the log window on it.
 */
public final class LogFileAction extends ActionBase {
	private final ActionContext2 context;

	public LogFileAction(ActionContext2 context) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}

	/** One selected file that the repository knows (not one that is only added). */
	protected boolean isEnabled(ActionContext ctx, DiffRequest request) {
		return request != null && isInRepository(request.getSingleRevision());
	}

	protected void perform(ActionContext ctx, DiffRequest request) {
		// The action only queues the task; the log is read in the background.
		context.getTaskQueue().submit(ActionTask.create(new LogTask(context, request.getSingleRevision()),
				context.getApplication().getExecutor(), context.getDialogDisplayer()));
	}

	static boolean isInRepository(FileEntry entry) {
		// Revision "0" marks a file that is only added and has no log in the repository yet.
		return entry != null && entry.isVersioned() && entry.getRevision() != null && !entry.getRevision().equals("0");
	}
}
