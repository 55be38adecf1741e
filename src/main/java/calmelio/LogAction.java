package calmelio;

/**
 * Log of the selected repository file: opens the log window on the log the listing read, for
 * the file's local copy or where it would be.
 */
final class LogAction extends FileSelectionAction {
	private final ActionDispatcher selection;
	private final PanelContext context;

	LogAction(ActionDispatcher selection, PanelContext context) {
		super(selection);
		this.selection = selection;
		this.context = (PanelContext) Checks.requireNonNull(context);
		selection.addListener(this);
	}

	protected boolean isEnabled(SelectionContext selectionContext) {
		return selection.getSelectedLogs().size() == 1;
	}

	protected void perform(SelectionContext selectionContext) {
		FileLog log = (FileLog) selection.getSelectedLogs().get(0);
		FileEntry file = (FileEntry) selection.getSelection().get(0);
		context.getContext().getCompareFrames().create(new LogWindow(log, new WorkingRoot(file, context.getContext())));
	}
}
