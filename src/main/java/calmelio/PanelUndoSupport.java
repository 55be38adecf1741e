package calmelio;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

/**
 * Records the edits of a text panel's document in an edit history, which may be shared with
 * other panels.
 */
public final class PanelUndoSupport implements UndoableEditListener {
	/**
	 * Each instance starts with a history of its own until setHistory shares another.
	 */
	private EditHistory history = new EditHistory();

	public void setHistory(EditHistory history) {
		this.history = (EditHistory) Checks.requireNonNull(history);
	}

	public EditHistory getHistory() {
		return history;
	}

	/**
	 * Forgets all recorded edits, so nothing before can be undone.
	 */
	public void reset() {
		history.discardAllEdits();
	}

	public void undoableEditHappened(UndoableEditEvent event) {
		// Every edit goes to the current history; after setHistory the previous one gets no more.
		history.addEdit(event.getEdit());
	}
}
