package calmelio;

/**
 * The working-copy file that a log window shows, with the main window it was opened from: the
 * commands on the file's revisions run in the file's directory, queued in that window.
 */
final class WorkingRoot {
	private final FileEntry file;
	private final ActionContext2 context;

	WorkingRoot(FileEntry file, ActionContext2 context) {
		this.file = (FileEntry) Checks.requireNonNull(file);
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}

	public FileEntry getFile() {
		return file;
	}

	public ActionContext2 getContext() {
		return context;
	}

	/** Runs commands in the directory of the file. */
	public ItemLoader getItemLoader() {
		// Each call creates a new loader for the file's directory, using the preferences, dialogs
		// and repository root of the main window.
		return ItemLoader.create(file.getDirectory(), context.getPreferences(), context.getDialogDisplayer(),
				context.getRepositoryRoot(), context);
	}

	/** The task as a request that shows its progress and errors over the main window. */
	public ActionRequest createRequest(Task task) {
		// The task runs on the application's executor; its errors are shown through the main
		// window's dialog displayer.
		return ActionTask.create(task, context.getApplication().getExecutor(), context.getDialogDisplayer());
	}
}
