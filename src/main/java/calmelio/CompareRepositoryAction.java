package calmelio;

/**
 * Query|Compare Repository Files...: asks for two tags ({@link CompareTagsPanel}) and shows the
 * files of the selected directory that differ between them, read in the background
 * ({@link CompareRepositoryTask}).
 */
public final class CompareRepositoryAction extends ActionBase {
	private final ActionContext2 context;

	public CompareRepositoryAction(ActionContext2 context) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}

	/** A directory that the repository knows. */
	protected boolean isEnabled(ActionContext ctx, DiffRequest request) {
		// Only a plain directory the repository knows; a file or an unknown directory leaves the
		// action disabled.
		return request != null && request.getLocalTarget().isClassicDirectory() && request.getLocalTarget().isVersioned();
	}

	protected void perform(ActionContext ctx, DiffRequest request) {
		CompareTagsPanel panel = new CompareTagsPanel(context.getDialogDisplayer());
		panel.applyFrom(request, context);
		// Cancelling the dialog queues nothing.
		if (!Dialogs.answeredYes(panel, context.getDialogDisplayer())) {
			return;
		}
		// With a null window the task opens a new Compare Repository Files window; a null other
		// tag means HEAD.
		context.getTaskQueue().submit(ActionTask.create(new CompareRepositoryTask(context, request.getRemoteResource(),
				panel.getTag(), panel.getOtherTag(), null), context.getApplication().getExecutor(),
				context.getDialogDisplayer()));
	}
}
