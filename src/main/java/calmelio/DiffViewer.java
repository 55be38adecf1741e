package calmelio;

/**
 * The diff view of a {@link DetailsPanel}: the entry on the left, the local file on the right.
 */
public interface DiffViewer {

	/**
	 * Shows the request's entry on the left and the local file on the right.
	 */
	void showDiff(DisplayRequest request, ViewerInput local, Object selection);

	/** The pane of the local file. */
	EditorTextComponent getRightPanel();
}
