/*
 * Text field whose setText discards the owner's undo history right after replacing the text, so
 * text set in code cannot be undone.
 */
package calmelio;

import javax.swing.JTextField;
import javax.swing.undo.UndoManager;

final class UndoableTextField extends JTextField {
  final UndoHost owner;

  UndoableTextField(final UndoHost owner) {
    super();
    this.owner = owner;
  }

  public void setText(String s) {
    super.setText(s);
    UndoManager undo = UndoHost.undoManagerOf(owner);
    undo.discardAllEdits();
  }
}
