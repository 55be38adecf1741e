/*
 * Compares revisions of one working copy file. execute makes a temp folder, runs the
 * RevisionCheckout into it through an OperationExecutor, checks that the expected r1 (and r2)
 * files exist, then queues compare on the event thread. compare builds the two DiffSides and opens
 * FileCompare with the tool settings chosen for the file.
 */
package calmelio;

import java.io.File;
import java.io.IOException;

import javax.swing.SwingUtilities;

/**
 * Checks out revisions of a working copy file into a temporary folder ({@link RevisionCheckout})
 * and then compares them: the first revision with the local file, which can be edited, or with the
 * second revision. The compare runs on the event thread with the tool the compare settings choose
 * for the file.
 */
final class RevisionCompareTask implements Task {
	private final ActionContext2 context;
	private final FileEntry entry;
	private final RevisionCheckout checkout;

	RevisionCompareTask(ActionContext2 context, FileEntry entry, RevisionCheckout checkout) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.entry = (FileEntry) Checks.requireNonNull(entry);
		this.checkout = (RevisionCheckout) Checks.requireNonNull(checkout);
	}

	public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
		final File target;
		try {
			// If the temp folder cannot be created, the error is shown and the task ends with
			// false.
			target = FileUtils.createTempDir(AppDirectories.getTempDirectory(), "compare", "");
		} catch (IOException ex) {
			Dialogs.showError(null, "Compare", ex.getLocalizedMessage(), context.getDialogDisplayer());
			return false;
		}
		final ItemLoader loader = ItemLoader.forTarget(entry.getFile().getParentFile(), target,
				context.getPreferences(), context.getDialogDisplayer(), context.getRepositoryRoot(), context);
		if (!new OperationExecutor(checkout, loader, context.getPreferences()).execute(event, cancelFlag, tracker)) {
			return false;
		}
		final File first = new File(new File(target, "r1"), entry.getName());
		final File second = checkout.getRevision2() != null ? new File(new File(target, "r2"), entry.getName()) : null;
		// The command's success alone is not relied on: each expected file must exist. second is
		// null when revision2 is null, so only r1 is checked then.
		if (!first.isFile() || second != null && !second.isFile()) {
			Dialogs.showError(null, "Compare", "The revision of " + entry.getName() + " could not be checked out.",
					context.getDialogDisplayer());
			return false;
		}
		// execute returns true at once, before the compare window opens.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				compare(first, second);
			}
		});
		return true;
	}

	private void compare(File first, File second) {
		// The main window may have closed between the checkout and this queued call; then nothing
		// is opened.
		if (context.isDisposed()) {
			return;
		}
		final DiffSide revision = new DiffSide("Revision " + checkout.getRevision1(), first, null, null, null);
		final DiffSide other;
		if (second != null) {
			other = new DiffSide("Revision " + checkout.getRevision2(), second, null, null, null);
		} else {
			final File local = entry.getFile();
			// Only a writable local file gets a text backend with a WorkingCopyRefresher; a
			// read-only one gets null.
			other = new DiffSide("Local", local, local.canWrite()
					? TextBackends.create(local, new WorkingCopyRefresher(context), null) : null, null, null);
		}
		// This only ever switches the shared ignore-whitespace flag on; when the option is off,
		// the user's current choice is left as it is.
		if (checkout.isIgnoreWhitespace()) {
			context.getSettings().getCompareEditorSettings().getIgnoreWhitespacesFlag().setSelected(true);
		}
		// Reverse swaps the sides: revision 1.4 against Local puts 1.4 first normally, and Local
		// first when reversed.
		FileCompare.compareFiles(checkout.isReverse() ? other : revision, checkout.isReverse() ? revision : other,
				CompareToolSettings.forFile(context.getSettings().getCompareSettings(), entry.getFile()),
				entry.getName(), true, context, context.getDialogDisplayer());
	}
}
