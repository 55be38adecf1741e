package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Creates the patch of the selected files: the base revision of each file is checked out into a
 * temporary folder, then the {@link PatchCallback} writes the differences to the local files.
 */
final class CreatePatchTask implements ActionRequest {
	private static final ComponentLogger LOG = LogFactory.getLogger("sc.patch");

	private final Set entries;
	private final BranchRef directory;
	private final PatchCallback callback;
	private final ActionContext2 context;
	private final RepositoryRoot root;

	CreatePatchTask(Set entries, BranchRef directory, PatchCallback callback, ActionContext2 context,
			RepositoryRoot root) {
		this.entries = (Set) Checks.requireNonNull(entries);
		this.directory = (BranchRef) Checks.requireNonNull(directory);
		this.callback = (PatchCallback) Checks.requireNonNull(callback);
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.root = (RepositoryRoot) Checks.requireNonNull(root);
	}

	public void execute(Event event, CancelFlag cancelFlag) {
		final DialogDisplayer displayer = context.getDialogDisplayer();
		// Added files never enter the map, so the callback sees only files that have a base.
		final Map bases = new HashMap();
		final ActionTask task = new ActionTask(context.getApplication().getExecutor(), displayer);
		final File temp;
		try {
			// One temporary folder holds every base, so deleting it at the end removes all
			// checkouts.
			temp = FileUtils.createTempDir(AppDirectories.getTempDirectory(), "patch", "");
			for (Iterator it = entries.iterator(); it.hasNext();) {
				final FileEntry entry = (FileEntry) it.next();
				final String revision = getBaseRevision(entry);
				// An added file has no base revision: it is compared with nothing.
				if (revision == null) {
					continue;
				}
				// One folder per file, so files of the same name from different directories keep
				// separate bases.
				final File target = FileUtils.createTempDir(temp, "base", "");
				final ResourceItem item = (ResourceItem) CollectionUtils.getOnly(
						ResourceItem.groupByRoot(Collections.singleton(entry), true));
				task.add(new OperationExecutor(
						DiffOperations.create(item.getFile(), false, false, false, false, revision, null),
						ItemLoader.forTarget(entry.getFile().getParentFile(), target, context.getPreferences(),
								displayer, root, context), context.getPreferences()));
				// The base is expected under r1 in the file's own folder; the callback reads it
				// from this path.
				bases.put(entry, new File(new File(target, "r1"), entry.getName()));
			}
		} catch (IOException e) {
			// Nothing has been run yet, so the callback never runs.
			ErrorReporter.report(e, displayer);
			return;
		}
		// Runs only when every base revision could be checked out.
		task.add(new Task() {
			public boolean execute(Event e, CancelFlag flag, ProgressTracker tracker) {
				try {
					callback.write(bases);
					return true;
				} catch (IOException ex) {
					ErrorReporter.report(ex, displayer);
					return false;
				}
			}
		});
		try {
			task.execute(event, cancelFlag);
		} finally {
			// The temporary folder is removed even when a checkout or the callback fails; a failed
			// delete is only logged.
			try {
				FileUtils.deleteRecursively(temp);
			} catch (IOException e) {
				LOG.error("Could not delete " + temp, e);
			}
		}
	}

	/**
	 * The revision the local file was checked out with, <code>null</code> for an added file; a
	 * removed file keeps it behind a minus sign.
	 */
	static String getBaseRevision(FileEntry entry) {
		final String revision = entry.getRevision();
		// A revision of 0 also marks an added file; for example -1.4 gives 1.4 for a removed file.
		if (revision == null || revision.equals("0")) {
			return null;
		}
		return revision.startsWith("-") ? revision.substring(1) : revision;
	}
}
