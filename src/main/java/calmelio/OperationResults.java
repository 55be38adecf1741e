package calmelio;

/**
 * Where a {@link TreeOperation} puts its results: the view it was applied to and its target.
 */
final class OperationResults {
	private final CvsTreePanel view;
	private final OperationTarget target;

	OperationResults(CvsTreePanel view, OperationTarget target) {
		// Both are required, so a missing one fails here instead of at later use.
		this.view = (CvsTreePanel) Checks.requireNonNull(view);
		this.target = (OperationTarget) Checks.requireNonNull(target);
	}
}
