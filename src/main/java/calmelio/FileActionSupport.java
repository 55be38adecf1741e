package calmelio;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * What the windows that list repository file changes ({@link RevisionChange}) do with a file of
 * a working-copy directory: compare its two revisions, show its log, and select it in the main
 * window.
 */
final class FileActionSupport implements ComparatorResolver, RangeHandler {
	private final BranchRef root;
	private final ActionContext2 context;
	private final ProjectModel project;

	/**
	 * @param root the working-copy directory the changed files are keyed below
	 * @param project the project of the main window the files are selected in
	 */
	FileActionSupport(BranchRef root, ActionContext2 context, ProjectModel project) {
		this.root = (BranchRef) Checks.requireNonNull(root);
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.project = (ProjectModel) Checks.requireNonNull(project);
	}

	/** The local file of the change, or <b>null</b>. */
	public FileEntry findLocal(RevisionChange change) {
		return GraphNavigator.findFile(root, change.getFile(), false);
	}

	/** Selects the local file of the first change in the main window. */
	public String getErrorMessage(List changes) {
		FileEntry file = findLocal((RevisionChange) changes.get(0));
		if (file == null) {
			return "Could not find a corresponding local file.";
		}
		project.selectFile(file);
		return null;
	}

	/**
	 * Compares the old revision of the change with its new one; a change without one of them is
	 * compared with the local file.
	 *
	 * @return false if the file has no local file to compare in
	 */
	public boolean compare(RevisionChange change) {
		// With an old revision, old is compared against new. Without one, the new revision is
		// compared against the local file, passed as a null second revision.
		return compare(change.getFile(), change.getOldRevision() != null ? change.getOldRevision() : change.getNewRevision(),
				change.getOldRevision() != null ? change.getNewRevision() : null);
	}

	/** Compares the earliest revision of the range's file with its latest one. */
	public void handle(RevisionRange range, String earliest, String latest, DialogDisplayer displayer) {
		if (!compare(CacheKey.of(range.getPath()), earliest, latest)) {
			Dialogs.showMessage("Compare", "Could not find a corresponding local file.", null, displayer);
		}
	}

	/** Compares the first revision of the file with the second one, or with the local file without one. */
	private boolean compare(CacheKey key, String first, String second) {
		FileEntry file = GraphNavigator.findFile(root, key, false);
		if (file == null) {
			return false;
		}
		String path;
		try {
			// The repository path recorded for the file's directory, plus the file name.
			path = ItemLoader.readRepositoryPath(file.getFile().getParentFile()) + "/" + file.getName();
		} catch (IOException e) {
			Dialogs.showError(null, "Compare", e.getLocalizedMessage(), context.getDialogDisplayer());
			// True after an error was already shown, so the caller does not also report a missing
			// local file.
			return true;
		}
		RevisionCheckout checkout = (RevisionCheckout) DiffOperations.create(RepositoryPath.fromPath(path), false,
				false, false, false, first, second);
		// Runs as a task on the window's queue with the application's executor; errors go to the
		// window's dialogs.
		context.getTaskQueue().submit(ActionTask.create(new RevisionCompareTask(context, file, checkout),
				context.getApplication().getExecutor(), context.getDialogDisplayer()));
		return true;
	}

	/** Opens the log window of the file of the change. */
	public void showLog(RevisionChange change) {
		FileEntry file = findLocal(change);
		if (file == null) {
			Dialogs.showError(null, "Log", "Could not find a corresponding local file.", context.getDialogDisplayer());
			return;
		}
		context.getTaskQueue().submit(ActionTask.create(new LogTask(context, file),
				context.getApplication().getExecutor(), context.getDialogDisplayer()));
	}

	/**
	 * Opens the change report of the changes, from their old revisions (named by the old label) to
	 * their new ones.
	 */
	public void showChangeReport(List changes, String oldLabel, String newLabel, DialogDisplayer displayer) {
		WorkingCopyPanel files = project.getFiles();
		try {
			// The same files panel goes into the diff request and into the opener.
			ViewOpener.open(new ChangeReportAction.Report(changes, root, oldLabel, newLabel, new DiffRequest(
					context.getWorkspace(), false, ProjectNode.createRoot(root), null, null, Collections.EMPTY_SET, files,
					context)), context, files);
		} catch (IOException e) {
			ErrorDialogs.show(e, displayer);
		}
	}
}
