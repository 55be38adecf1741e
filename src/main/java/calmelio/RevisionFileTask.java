package calmelio;

import java.io.File;
import java.io.IOException;

import javax.swing.SwingUtilities;

/**
 * Checks a revision of a log window's file out into a temporary folder, then copies it to the
 * given file (Check Out As), or without one opens it with the command of its file association,
 * else in the built-in viewer (Open).
 */
final class RevisionFileTask implements Task {
	private final WorkingRoot root;
	private final String revision;
	private final File copyTo;
	private final UserSettings2 settings;
	private final DialogDisplayer displayer;

	/**
	 * @param copyTo the file to write, or null to open the revision
	 * @param settings the file associations to open with; null when copying
	 */
	RevisionFileTask(WorkingRoot root, String revision, File copyTo, UserSettings2 settings, DialogDisplayer displayer) {
		this.root = (WorkingRoot) Checks.requireNonNull(root);
		this.revision = (String) Checks.requireNonNull(revision);
		this.copyTo = copyTo;
		this.settings = settings;
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
	}

	public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
		final ActionContext2 context = root.getContext();
		final String name = root.getFile().getName();
		final File directory = root.getFile().getFile().getParentFile();
		final File temp;
		final ItemLoader loader;
		try {
			temp = FileUtils.createTempDir(AppDirectories.getTempDirectory(), "revision", "");
			loader = ItemLoader.forTarget(directory, temp, context.getPreferences(), context.getDialogDisplayer(),
					context.getRepositoryRoot(), context);
			// The repository path of the file's folder, with the file name appended.
			String path = ItemLoader.readRepositoryPath(directory) + "/" + name;
			// The revision is checked out into the folder "r" under the temporary folder.
			CheckoutCommand3 command = new CheckoutCommand3(RepositoryPath.fromPath(path), revision, "r");
			if (!new OperationExecutor(command, loader, context.getPreferences()).execute(event, cancelFlag,
					tracker)) {
				return false;
			}
			final File file = new File(new File(temp, "r"), name);
			// With a target file, the revision is only copied, never opened.
			if (copyTo != null) {
				FileUtils.copyFile(file, copyTo);
				return true;
			}
			// The viewer opens on the event thread; settings must be non-null on this path,
			// because the viewer reads them.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// The title is the name plus the revision, e.g. "Foo.java 1.4".
					HexFileViewer.openFile(settings.getFileAssociations(), file,
							context.getRepositoryRoot().getReaderProvider(), name + " " + revision, settings,
							context.getApplication().getTimeSource(), displayer);
				}
			});
			return true;
		} catch (IOException e) {
			Dialogs.showError(null, "Revision " + revision, e.getLocalizedMessage(), displayer);
			return false;
		}
	}
}
