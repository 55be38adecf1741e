package calmelio;

import javax.swing.undo.UndoManager;

/**
 * Undo history that may be shared by several text panels, so undo steps through the edits of all
 * of them in order.
 */
public class EditHistory extends UndoManager {
}
