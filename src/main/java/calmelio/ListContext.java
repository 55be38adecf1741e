package calmelio;

/**
 * The context a {@link NodeListModel} is created for: the text view its action works on.
 */
public interface ListContext {

	/**
	 * The undo/redo tracker of the text view with the focus, or null if there is none.
	 */
	UndoRedoTracker getCurrentTracker();
}
