/*
 * Binds a delete-line command to the menu-shortcut Y key of a text keymap. When run on an editable
 * component, it removes either the caret's whole line or the selected range from the document.
 */
package calmelio;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Deletes a line in the view.
 *
 */
final class DeleteLineAction extends TextComponentAction {
  /**
   * Installs this action.
   *
   * @param km the keymap to add the action to
   */
  public static void install(Keymap km) {
    km.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyModifiers.MENU_SHORTCUT), new DeleteLineAction());
  }

  private DeleteLineAction() {
    super("delete-line");
  }

  /**
   * Returns false, leaving the document unchanged, when the component is read-only or a removal
   * offset is rejected.
   */
  protected boolean perform(JTextComponent target, TextActionEvent ae) {
    if (!target.isEditable())
      return false;
    Document doc = target.getDocument();
    Caret caret = target.getCaret();
    int caretPos = caret.getDot();
    int markPos = caret.getMark();
    try {
      int pos;
      int count;
      // With no selection, the removed range runs from the backward boundary to one past the
      // forward boundary, capped at the document length. For example, in a 10-character document a
      // forward boundary of 9 gives an end of 10, and a boundary of 10 gives 11, which is capped
      // to 10.
      if (caretPos == markPos) {
        pos = TextLines.findLineBoundary(caretPos, -1, target);
        count = TextLines.findLineBoundary(caretPos, 1, target) + 1;
        count = Math.min(count, doc.getLength());
      }
      else {
        // With a selection, the range runs from the smaller to the larger of dot and mark,
        // whichever way it was made.
        pos = Math.min(caretPos, markPos);
        count = Math.max(caretPos, markPos);
      }
      // count holds an end offset, so the length removed is count minus pos.
      doc.remove(pos, count - pos);
      return true;
    }
    catch (BadLocationException e) {
      return false;
    }
  }
}
