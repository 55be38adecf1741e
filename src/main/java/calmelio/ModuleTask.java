/*
 * Sends a LogMessageCommand for one revision. Only after it succeeds does it set the shown
 * revision's log and refresh the owner's resolver. The two-argument execute passes this object to
 * a request created by the working root. The three-argument one runs the command and reports
 * whether it succeeded.
 */
package calmelio;

/**
 * Change Log Message of a log window: replaces the log message of the revision in the repository
 * ({@link LogMessageCommand}); once that is done, the window shows the new message.
 */
final class ModuleTask implements ActionRequest, Task {
	private final StatusUpdateHandler owner;
	private final WorkingRoot root;
	private final String revision;
	private final String message;
	private final ItemLoader loader;
	private final ViewItem item;

	ModuleTask(StatusUpdateHandler owner, WorkingRoot root, String revision, String message, ItemLoader loader,
			ViewItem item) {
		// requireNonNull checks each of the six arguments when the task is built.
		this.owner = (StatusUpdateHandler) Checks.requireNonNull(owner);
		this.root = (WorkingRoot) Checks.requireNonNull(root);
		this.revision = (String) Checks.requireNonNull(revision);
		this.message = (String) Checks.requireNonNull(message);
		this.loader = (ItemLoader) Checks.requireNonNull(loader);
		this.item = (ViewItem) Checks.requireNonNull(item);
	}

	public void execute(Event event, CancelFlag cancelFlag) throws CancelledException {
		root.createRequest(this).execute(event, cancelFlag);
	}

	public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
		// The repository path is built from the name of the root's file alone, not from its full
		// path.
		LogMessageCommand command = new LogMessageCommand(RepositoryPath.fromPath(root.getFile().getName()),
				revision, message);
		if (!new OperationExecutor(command, loader, root.getContext().getPreferences()).execute(event, cancelFlag,
				tracker)) {
			// When the command fails, the view keeps its old message.
			return false;
		}
		// The view is updated on the event thread after the command returns, using the same
		// message text that was sent.
		EdtUtil.invokeLater(new Runnable() {
			public void run() {
				item.getRevision().setLog(message);
				StatusUpdateHandler.accessResolver(owner).refresh();
			}
		});
		return true;
	}
}
