package calmelio;

import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Editor of an editable combo box: a text field without a border of its own, since the combo
 * box draws the frame.
 */
final class PlainComboBoxEditor extends BasicComboBoxEditor.UIResource {

  protected JTextField createEditorComponent() {
    // The field is still built by the superclass; only its border is replaced.
    final JTextField field = super.createEditorComponent();
    // The combo box draws the frame; a 2-pixel left inset keeps the text off its edge.
    field.setBorder(new EmptyBorder(0, 2, 0, 0));
    return field;
  }
}
