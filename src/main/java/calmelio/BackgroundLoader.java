package calmelio;

import java.io.File;

/**
 * Loads the nodes of a repository browser in the background, against the repository profile,
 * with the connection settings and dialogs of the window the browser was opened from.
 */
final class BackgroundLoader {
	private final Repository repository;
	private ActionContext2 context;

	BackgroundLoader(Repository repository) {
		this.repository = (Repository) Checks.requireNonNull(repository);
	}

	public void setContext(ActionContext2 context) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}

	public ActionContext2 getContext() {
		return context;
	}

	/** A loader for the commands of the profile; they need no working copy. */
	public ItemLoader getLoader() {
		// Commands run in the system temp directory because there is no working copy. setContext
		// must be called first, or the context access throws a NullPointerException.
		return ItemLoader.forFile(repository, new File(System.getProperty("java.io.tmpdir")),
				context.getPreferences(), context.getDialogDisplayer(), context.getRepositoryRoot());
	}

	public void execute(Runnable task) {
		Thread thread = new Thread(task, "Repository Browser");
		// Daemon thread, so a running load does not hold up exit.
		thread.setDaemon(true);
		thread.start();
	}
}
