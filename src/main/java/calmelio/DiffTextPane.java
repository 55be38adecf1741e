package calmelio;

import javax.swing.event.CaretListener;

/**
 * The text of a pane of a {@link DiffView}: its document, its caret and where its lines are.
 */
public interface DiffTextPane {

	/**
	 * The listener hears each caret move in this pane's text.
	 */
	void addCaretListener(CaretListener listener);

	/**
	 * The listener hears when the text is shown anew, for example after its changes were found.
	 */
	void addRefreshListener(RefreshListener listener);

	/**
	 * Places the lines of the document in the coordinates of the editor.
	 */
	LineOffsetMapper getLineMapper();

	DocumentModel getDocument();

	/**
	 * The text component, in whose coordinates the line mapper places the lines.
	 */
	DiffEditor getEditor();
}
