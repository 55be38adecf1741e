package calmelio;

import java.io.File;
import java.io.IOException;

import javax.swing.SwingUtilities;

/**
 * Checks out revisions of a working copy file into a temporary folder and then compares them: the
 * first revision with the local file, which can be edited, or with the second revision. The
 * compare runs on the event thread with the tool the compare settings choose for the file.
 */
final class RevisionCompareTask implements Task {
	private final ActionContext2 context;
	private final FileEntry entry;
	private final String revision1;
	private final String revision2;

	/**
	 * @param revision2 the revision to compare the first one with, or null for the local file
	 */
	RevisionCompareTask(ActionContext2 context, FileEntry entry, String revision1, String revision2) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.entry = (FileEntry) Checks.requireNonNull(entry);
		this.revision1 = (String) Checks.requireNonNull(revision1);
		this.revision2 = revision2;
	}

	public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
		final File local = entry.getFile();
		final File directory = local.getParentFile();
		final File target;
		final String path;
		try {
			target = FileUtils.createTempDir(AppDirectories.getTempDirectory(), "compare", "");
			path = ItemLoader.readRepositoryPath(directory) + "/" + entry.getName();
		} catch (IOException ex) {
			Dialogs.showError(null, "Compare", ex.getLocalizedMessage(), context.getDialogDisplayer());
			return false;
		}
		final Preferences console = context.getPreferences();
		final ItemLoader loader = ItemLoader.forTarget(directory, target, console, context.getDialogDisplayer(),
				context.getRepositoryRoot(), context);
		final File left = checkout(loader, path, revision1, "r1", target, event, cancelFlag, tracker);
		if (left == null) {
			return false;
		}
		final File right = revision2 != null ? checkout(loader, path, revision2, "r2", target, event, cancelFlag, tracker)
				: null;
		if (revision2 != null && right == null) {
			return false;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				compare(left, right);
			}
		});
		return true;
	}

	private File checkout(ItemLoader loader, String path, String revision, String folder, File target, Event event,
			CancelFlag cancelFlag, ProgressTracker tracker) {
		final CheckoutCommand3 command = new CheckoutCommand3(RepositoryPath.fromPath(path), revision, folder);
		if (!new OperationExecutor(command, loader, context.getPreferences()).execute(event, cancelFlag, tracker)) {
			return null;
		}
		final File file = new File(new File(target, folder), entry.getName());
		return file.isFile() ? file : null;
	}

	private void compare(File left, File right) {
		final DiffSide leftSide = new DiffSide("Revision " + revision1, left, null, null, null);
		final DiffSide rightSide;
		if (right != null) {
			rightSide = new DiffSide("Revision " + revision2, right, null, null, null);
		} else {
			final File local = entry.getFile();
			rightSide = new DiffSide("Local", local, local.canWrite()
					? TextBackends.create(local, new WorkingCopyRefresher(context), null) : null, null, null);
		}
		FileCompare.compareFiles(leftSide, rightSide,
				CompareToolSettings.forFile(context.getSettings().getCompareSettings(), entry.getFile()),
				entry.getName(), true, context, context.getDialogDisplayer());
	}
}
