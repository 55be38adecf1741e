package calmelio;

/**
 * Log in a change report: reads the log of the selected file in the background and opens the log
 * window on it, as Query|Log does in the main window.
 */
final class ReportLogAction extends PanelAction {
	private final ActionContext2 context;

	ReportLogAction(SessionState state, ActionContext2 context) {
		super(state);
		this.context = (ActionContext2) Checks.requireNonNull(context);
		state.register(this);
	}

	/** One selected file that the repository knows. */
	protected boolean canApply(Object source) {
		return LogFileAction.isInRepository(fileOf((SessionState) source));
	}

	protected void execute(Object source) {
		context.getTaskQueue().submit(ActionTask.create(new LogTask(context, fileOf((SessionState) source)),
				context.getApplication().getExecutor(), context.getDialogDisplayer()));
	}

	private static FileEntry fileOf(SessionState state) {
		Revision revision = state.getSingleSelection();
		return revision != null ? ((FileDiffEntry) revision.getUserObject()).getNode() : null;
	}
}
