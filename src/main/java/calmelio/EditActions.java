package calmelio;

import java.util.Iterator;

import javax.swing.UIManager;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * Undo and redo of a compare view: one history takes the edits of both panes, so undo steps
 * through them in the order they were made.
 */
public final class EditActions {
	private final EditHistory history;
	private final FocusCycle panes;
	private final MenuAction undoAction;
	private final MenuAction redoAction;

	public static EditActions create(EditHistory history, FocusCycle panes) {
		return new EditActions(history, panes);
	}

	private EditActions(EditHistory history, FocusCycle panes) {
		this.history = (EditHistory) Checks.requireNonNull(history);
		this.panes = (FocusCycle) Checks.requireNonNull(panes);
		undoAction = new MenuAction() {
			public void perform() {
				try {
					EditActions.this.history.undo();
				} catch (CannotUndoException ex) {
					// Nothing to undo gives only the look and feel's error feedback; the exception
					// does not reach the caller.
					UIManager.getLookAndFeel().provideErrorFeedback(null);
				}
			}

			public boolean isAvailable() {
				return EditActions.this.history.canUndo();
			}
		};
		redoAction = new MenuAction() {
			public void perform() {
				try {
					EditActions.this.history.redo();
				} catch (CannotRedoException ex) {
					// Same handling as for undo.
					UIManager.getLookAndFeel().provideErrorFeedback(null);
				}
			}

			public boolean isAvailable() {
				return EditActions.this.history.canRedo();
			}
		};
	}

	public MenuAction getUndoAction() {
		return undoAction;
	}

	public MenuAction getRedoAction() {
		return redoAction;
	}

	/**
	 * Forgets the history and records the edits of the panes' current content in it.
	 */
	public void reset() {
		// Cleared before the panes are attached again, so no edits of the old content can be
		// undone.
		history.discardAllEdits();
		for (Iterator it = panes.iterator(); it.hasNext();) {
			final Object item = it.next();
			// Panes whose editor has no panel yet are skipped; other items of the cycle are
			// ignored.
			if (item instanceof DiffPane && ((DiffPane) item).getEditor().getPanel() != null) {
				((DiffPane) item).getEditor().getPanel().getUndoSupport().setHistory(history);
			}
		}
	}
}
