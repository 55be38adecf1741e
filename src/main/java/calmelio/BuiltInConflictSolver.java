package calmelio;

import java.io.IOException;

/**
 * The built-in conflict solver: a compare window with the repository's version of the conflict
 * blocks on the left and the local version on the right. The right side is edited (taking changes
 * from the left where wanted) and saved into the conflict file, which then has no markers left.
 */
public final class BuiltInConflictSolver implements ConflictResolver {
	private final ActionContext2 context;

	public BuiltInConflictSolver(ActionContext2 context) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}

	public void resolve(MergeFileSet files, String conflictString) throws IOException {
		// The sides are crossed over: the repository side shows files.getRight(), the local side
		// files.getLeft().
		final DiffSide repository = new DiffSide("Repository", files.getRight(), null, null, null);
		final DiffSide local = new DiffSide("Local, merged into " + files.getMerged().getName(), files.getLeft(),
				TextBackends.create(files.getMerged(), new WorkingCopyRefresher(context), null), null, null);
		DiffTask.launch(DiffSource.of(repository), DiffSource.of(local), conflictString, context, true);
	}
}
