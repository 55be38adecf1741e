/*
 * Runs rlog on the repository directory of the file's parent, with a listener that collects each
 * FileLog reported. It then picks the log whose file name matches and opens a log window on it.
 * Any failed step makes the task return false; a directory that can't be read and a log that isn't
 * found also show an error dialog.
 */
package calmelio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Reads the log of a working-copy file with <code>rlog -l</code> of its repository directory and
 * opens the log window on it.
 */
final class LogTask implements Task {
	private final ActionContext2 context;
	private final FileEntry file;

	LogTask(ActionContext2 context, FileEntry file) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.file = (FileEntry) Checks.requireNonNull(file);
	}

	public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
		final String directory;
		try {
			// The repository directory is read from the file's parent folder; if that fails, the
			// user sees the message and the task stops.
			directory = ItemLoader.readRepositoryPath(file.getFile().getParentFile());
		} catch (IOException e) {
			Dialogs.showError(null, "Log", e.getLocalizedMessage(), context.getDialogDisplayer());
			return false;
		}
		final List logs = new ArrayList();
		ValueListener listener = new ValueListener() {
			public void handle(Object value) {
				if (value instanceof FileLog) {
					logs.add(value);
				}
			}
		};
		final WorkingRoot root = new WorkingRoot(file, context);
		ItemLoader loader = root.getItemLoader();
		RlogCommand command = new RlogCommand(Collections.singleton(directory), Collections.singletonList(directory),
				false);
		// Added before the run and removed in finally, so the listener collects only this run's
		// values, even when execution throws.
		loader.getArguments().addListener(listener);
		try {
			if (!new OperationExecutor(command, loader, context.getPreferences()).execute(event, cancelFlag,
					tracker)) {
				return false;
			}
		} finally {
			loader.getArguments().removeListener(listener);
		}
		final FileLog log = find(logs, file.getName());
		if (log == null) {
			Dialogs.showError(null, "Log", "The repository has no log of " + file.getName() + ".",
					context.getDialogDisplayer());
			return false;
		}
		// The window is built on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				context.getCompareFrames().create(new LogWindow(log, root));
			}
		});
		return true;
	}

	/** The log of the file with the name, or null. */
	static FileLog find(List logs, String name) {
		// Linear scan: the first log whose file name equals the name wins, and an empty list gives
		// null.
		for (Iterator it = logs.iterator(); it.hasNext();) {
			FileLog log = (FileLog) it.next();
			if (log.getPath().getName().equals(name)) {
				return log;
			}
		}
		return null;
	}
}
