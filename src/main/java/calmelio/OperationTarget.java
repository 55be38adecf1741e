package calmelio;

/**
 * The view and directory a {@link TreeOperation} is applied to.
 */
final class OperationTarget {
	private final CvsTreePanel view;
	private final CvsDirectory directory;

	OperationTarget(CvsTreePanel view, CvsDirectory directory) {
		// Both are required, so a missing one fails here instead of at later use.
		this.view = (CvsTreePanel) Checks.requireNonNull(view);
		this.directory = (CvsDirectory) Checks.requireNonNull(directory);
	}
}
