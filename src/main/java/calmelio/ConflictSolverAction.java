package calmelio;

import java.io.IOException;

/**
 * Modify|Conflict Solver (Ctrl+F): solves the conflicts of the selected file, which an update
 * left with conflict markers, with the conflict solver the settings choose (the built-in one or
 * an external program).
 */
public final class ConflictSolverAction extends ActionBase {
	private final ActionContext2 context;

	public ConflictSolverAction(ActionContext2 context) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}

	/**
	 * Enabled for one selected file that had conflicts when it was merged.
	 */
	protected boolean isEnabled(ActionContext ctx, DiffRequest request) {
		// A null request, or a request without a single file, disables the action.
		final FileEntry entry = request != null ? request.getSingleRevision() : null;
		// Also enabled for a solved conflict, so the solver can be run on it again.
		return entry != null
				&& (entry.getStatus() == FileStatus2.conflict || entry.getStatus() == FileStatus2.solvedConflict);
	}

	protected void perform(ActionContext ctx, DiffRequest request) {
		// Relies on isEnabled: the request and its single file are not checked for null here.
		final FileEntry entry = request.getSingleRevision();
		final DialogDisplayer displayer = context.getDialogDisplayer();
		// Null means the file has no conflict markers.
		final MergeFileSet files = ConflictMergeRunner.create(entry.getFile().getPath(), displayer).runMerge();
		if (files == null) {
			Dialogs.showInfo(null, "Conflict Solver", "The file " + entry.getName() + " has no conflict markers.",
					displayer);
			return;
		}
		try {
			ConflictSolverSettings.runConflictSolver(files, context.getApplication().getOptions().getEncoding(),
					entry.getName(), context.getSettings().getActionSettings().getConflictSolverSettings(),
					new BuiltInConflictSolver(context), context.getApplication().getTimeSource(), displayer);
		} catch (IOException ex) {
			// The error is shown in a dialog and not thrown on.
			Dialogs.showError(null, "Conflict Solver", ex.getLocalizedMessage(), displayer);
		}
	}
}
