package calmelio;

/**
 * Query|Transactions: shows the transactions of the selected directory of the last days
 * ({@link TimeRangeSettings}), read in the background ({@link TransactionsTask}).
 */
public final class TransactionsAction extends ActionBase {
	private final ActionContext2 context;

	public TransactionsAction(ActionContext2 context) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}

	/** A directory that the repository knows. */
	protected boolean isEnabled(ActionContext ctx, DiffRequest request) {
		// Only versioned directories; a null request keeps the action disabled.
		return request != null && request.getLocalTarget().isClassicDirectory() && request.getLocalTarget().isVersioned();
	}

	protected void perform(ActionContext ctx, DiffRequest request) {
		// The task runs in the background through the queue, with new time-range settings on each
		// run.
		context.getTaskQueue().submit(ActionTask.create(new TransactionsTask(context, request.getRemoteResource(),
				new TimeRangeSettings()), context.getApplication().getExecutor(), context.getDialogDisplayer()));
	}
}
