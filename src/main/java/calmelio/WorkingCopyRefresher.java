package calmelio;

import java.io.File;

/**
 * After a file of the working copy was saved, lets the main window read the files again so the
 * file's state shows.
 */
final class WorkingCopyRefresher implements FileHandler {
	private final ActionContext2 context;

	WorkingCopyRefresher(ActionContext2 context) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}

	public void process(File file) {
		if (context instanceof MainFrame && !context.isDisposed()) {
			((MainFrame) context).getMainPanel().getFiles().reload();
		}
	}
}
