package calmelio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Reads the logs ({@link FileLog}) of all files below a working-copy directory in the
 * repository, removed ones too, with a recursive <code>rlog</code> of its repository directory,
 * and hands them to {@link #show} on the event thread.
 */
abstract class RlogListingTask implements Task {
	private final ActionContext2 context;
	private final BranchRef directory;

	RlogListingTask(ActionContext2 context, BranchRef directory) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.directory = (BranchRef) Checks.requireNonNull(directory);
	}

	/** Shows the logs of the files; runs on the event thread. */
	protected abstract void show(List logs);

	/** The repository directory of the working-copy directory, relative to the repository's root. */
	static String repositoryPathOf(BranchRef directory) throws IOException {
		return ItemLoader.readRepositoryPath(directory.getFile());
	}

	/**
	 * Returns false without showing anything when the repository path cannot be read or the
	 * command fails or is cancelled, so only a complete listing is shown.
	 */
	public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
		final String path;
		try {
			path = repositoryPathOf(directory);
		} catch (IOException e) {
			Dialogs.showError(null, "Repository", e.getLocalizedMessage(), context.getDialogDisplayer());
			return false;
		}
		final List logs = new ArrayList();
		// Keeps only FileLog values; anything else the loader reports is ignored.
		ValueListener listener = new ValueListener() {
			public void handle(Object value) {
				if (value instanceof FileLog) {
					logs.add(value);
				}
			}
		};
		ItemLoader loader = ItemLoader.create(directory, context.getPreferences(), context.getDialogDisplayer(),
				context.getRepositoryRoot(), context);
		RlogCommand command = new RlogCommand(Collections.singleton(path), Collections.singletonList(path), true);
		loader.getArguments().addListener(listener);
		try {
			if (!new OperationExecutor(command, loader, context.getPreferences()).execute(event, cancelFlag,
					tracker)) {
				return false;
			}
		} finally {
			// Removed in finally so the loader's arguments stop feeding this list even when the
			// run throws.
			loader.getArguments().removeListener(listener);
		}
		// show runs later on the event thread, after execute has returned true.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				show(logs);
			}
		});
		return true;
	}

	/** Runs the task in the background of the main window. */
	void submit() {
		context.getTaskQueue().submit(ActionTask.create(this, context.getApplication().getExecutor(),
				context.getDialogDisplayer()));
	}
}
