/*
 * Shows two revisions of a repository file side by side, read from files below a temporary folder
 * of its own. The constructor fixes the path of each side as folder/r1/name and folder/r2/name.
 * When both files exist, load compares them at once. Otherwise it queues a background task that
 * creates the folder, checks out both revisions there and then hands reload to the event thread.
 */
package calmelio;

import java.io.File;
import java.io.IOException;

import javax.swing.SwingUtilities;

/**
 * A compare window of two revisions of a repository file: the revisions are checked out in the
 * background ({@link RevisionCheckout}) into a temporary folder, then compared; neither side can
 * be edited.
 */
final class CompareInput extends DocumentWindow {
	private final Revision left;
	private final Revision right;
	private final ActionContext2 context;
	private final File directory;

	CompareInput(Revision left, Revision right, ActionContext2 context, CompareSettings settings) {
		// The folder name ends in the current time in milliseconds, so windows opened at different
		// moments get different folders under the temporary directory.
		this(left, right, context, settings, new File(AppDirectories.getTempDirectory(), "compare"
				+ System.currentTimeMillis()));
	}

	private CompareInput(Revision left, Revision right, ActionContext2 context, CompareSettings settings,
			File directory) {
		super(side(left, directory, "r1"), side(right, directory, "r2"), CompareMessages.getCompareTitle(nameOf(left)),
				nameOf(left) + " - ", settings, context);
		this.left = left;
		this.right = right;
		this.context = context;
		this.directory = directory;
	}

	private static String nameOf(Revision revision) {
		String path = revision.getSource();
		// Keeps the text after the last slash; with no slash lastIndexOf gives -1 and the whole
		// path stays, e.g. dir/sub/a.txt gives a.txt and a.txt stays a.txt.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private static DiffSource side(Revision revision, File directory, String folder) {
		return DiffSource.of(new DiffSide(revision.getDisplayText(), new File(new File(directory, folder),
				nameOf(revision)), null, null, null));
	}

	protected boolean isReady() {
		return true;
	}

	protected MenuAction createMenuAction() {
		return null;
	}

	/**
	 * Compares the checked out revisions; before they are there, checks them out first.
	 */
	protected void load(final DiffSource local, final DiffSource remote) {
		// Once both checked-out files exist, they are compared directly and no checkout is
		// started.
		if (local.getLeftData().isFile() && remote.getLeftData().isFile()) {
			applySettings(false, false, DiffSelections.create(local.getLeftData(), remote.getLeftData(),
					local.getRightData(), remote.getRightData(), getDisplayer()), getView());
			return;
		}
		// The left revision's path is used with both ids, so both revisions come from the same
		// repository file.
		final RevisionCheckout checkout = (RevisionCheckout) DiffOperations.create(
				RepositoryPath.fromPath(left.getSource()), false, false, false, false, left.getId(), right.getId());
		final Task task = new Task() {
			public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
				try {
					// The folder must exist before the checkout writes into it; if it cannot be
					// created, the error is shown and the task ends.
					FileUtils.createDirectory(directory);
				} catch (IOException ex) {
					Dialogs.showError(null, "Compare", ex.getLocalizedMessage(), context.getDialogDisplayer());
					return false;
				}
				ItemLoader loader = ItemLoader.forTarget(context.getWorkspace().getRootFile(), directory,
						context.getPreferences(), context.getDialogDisplayer(), context.getRepositoryRoot(), context);
				if (!new OperationExecutor(checkout, loader, context.getPreferences()).execute(event, cancelFlag,
						tracker)) {
					return false;
				}
				// A checkout that reports success can still leave a side missing, so both files
				// are checked again before the compare.
				if (!local.getLeftData().isFile() || !remote.getLeftData().isFile()) {
					Dialogs.showError(null, "Compare", "The revisions of " + nameOf(left) + " could not be checked out.",
							context.getDialogDisplayer());
					return false;
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						reload();
					}
				});
				return true;
			}
		};
		context.getTaskQueue().submit(ActionTask.create(task, context.getApplication().getExecutor(),
				context.getDialogDisplayer()));
	}
}
