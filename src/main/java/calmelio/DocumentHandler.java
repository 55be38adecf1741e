package calmelio;

/**
 * Keeps the local file edited in a diff pane, with the pane's undo history.
 */
public interface DocumentHandler {

	/**
	 * Binds the file to the pane's undo history and selection listener.
	 */
	void setDocument(UndoRedoTracker tracker, FileEntry file, SelectionListener listener);
}
