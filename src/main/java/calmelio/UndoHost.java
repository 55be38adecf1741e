package calmelio;

import javax.swing.undo.UndoManager;

/**
 * Owner of the undo history shared by its text components ({@link UndoableTextArea},
 * {@link UndoableTextField}).
 */
final class UndoHost {
	/**
	 * One history per host, created along with it.
	 */
	private final UndoManager undoManager = new UndoManager();

	/** The undo history of the host. */
	static UndoManager undoManagerOf(UndoHost host) {
		return host.undoManager;
	}
}
