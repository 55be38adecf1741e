package calmelio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Query|Compare Repository Files: reads the logs of the files of a working-copy directory from
 * the repository (<code>rlog</code>) and finds the revision of each file at the tag and at the
 * other tag or HEAD; the Compare Repository Files window shows them.
 */
final class CompareRepositoryTask implements Task {
	private final ActionContext2 context;
	private final BranchRef directory;
	private final String tag;
	private final String otherTag;
	private final CompareRepositoryWindow window;

	/**
	 * @param otherTag the other tag, <b>null</b> for HEAD
	 * @param window the window to show the files anew, <b>null</b> to open a new one
	 */
	CompareRepositoryTask(ActionContext2 context, BranchRef directory, String tag, String otherTag,
			CompareRepositoryWindow window) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.directory = (BranchRef) Checks.requireNonNull(directory);
		this.tag = (String) Checks.requireNonNull(tag);
		this.otherTag = otherTag;
		this.window = window;
	}

	public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
		final String repositoryPath;
		try {
			// The directory's path in the repository, read from the working copy; if it cannot be
			// read the task stops with that message.
			repositoryPath = ItemLoader.readRepositoryPath(directory.getFile());
		} catch (IOException e) {
			Dialogs.showError(null, CompareMessages2.getCompareName(), e.getLocalizedMessage(),
					context.getDialogDisplayer());
			return false;
		}
		final List logs = new ArrayList();
		// Keeps only the FileLog values from the argument stream; other values are ignored.
		ValueListener listener = new ValueListener() {
			public void handle(Object value) {
				if (value instanceof FileLog) {
					logs.add(value);
				}
			}
		};
		ItemLoader loader = ItemLoader.create(directory, context.getPreferences(), context.getDialogDisplayer(),
				context.getRepositoryRoot(), context);
		loader.getArguments().addListener(listener);
		// The listener is removed in finally, so a failed or cancelled rlog leaves no listener on
		// the loader's arguments.
		try {
			if (!new OperationExecutor(new RlogCommand(Collections.singleton(repositoryPath),
					Collections.singletonList(repositoryPath), true), loader, context.getPreferences()).execute(event,
					cancelFlag, tracker)) {
				return false;
			}
		} finally {
			loader.getArguments().removeListener(listener);
		}
		final List changes = compare(logs, CacheKey.of(repositoryPath), tag, otherTag);
		// No file has a live revision at either end: this is reported as an error and no window is
		// opened or updated.
		if (changes.isEmpty()) {
			Dialogs.showError(null, CompareMessages2.getCompareName(), otherTag != null
					? CompareMessages2.getNoRevisionForTagsMessage(tag, otherTag) + " "
							+ CompareMessages2.getNoRevisionForTagsHint()
					: CompareMessages2.getNoRevisionForTagMessage(tag) + " " + CompareMessages2.getNoRevisionForTagHint(),
					context.getDialogDisplayer());
			return false;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// An existing window is updated even if the context is disposed; a new one opens
				// only while the context is live.
				if (window != null) {
					window.setChanges(changes);
				} else if (!context.isDisposed()) {
					context.getCompareFrames().create(
							new CompareRepositoryWindow(changes, directory, tag, otherTag, context));
				}
			}
		});
		return true;
	}

	/**
	 * The files ({@link RevisionChange}) with their revisions at the tag and at the other tag,
	 * keyed by their path below the directory; a file that has neither is left out.
	 *
	 * @param otherTag the other tag, <b>null</b> for HEAD
	 */
	static List compare(List logs, CacheKey directory, String tag, String otherTag) {
		List changes = new ArrayList();
		for (Iterator it = logs.iterator(); it.hasNext();) {
			FileLog log = (FileLog) it.next();
			// A log whose path is not below the directory gives null and is skipped.
			CacheKey key = CacheKey.of(log.getPath().getPath()).relativeTo(directory);
			if (key == null) {
				continue;
			}
			TagIndex index = TagIndex.fromLog(TransactionsTask.toEntry(log, key));
			String revision = revisionAt(index, tag);
			String otherRevision = revisionAt(index, otherTag);
			// Marked changed unless both revisions are equal: 1.3 and 1.3 is unchanged, while 1.3
			// and 1.5, null and 1.2, or 1.2 and null are changed.
			if (revision != null || otherRevision != null) {
				changes.add(new RevisionChange(key, revision, otherRevision, null,
						revision == null || !revision.equals(otherRevision)));
			}
		}
		return changes;
	}

	/** The live revision at the tag (HEAD for <b>null</b>), <b>null</b> if there is none. */
	private static String revisionAt(TagIndex index, String tag) {
		RevisionTag revision = tag != null ? index.find(tag) : index.getLatest();
		// A dead revision (the file removed) counts as no revision.
		return revision != null && !revision.isDead() ? revision.getRevision() : null;
	}
}
