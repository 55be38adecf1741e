package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * One row of a command editor: a label, a text field and a button beside it. The button either
 * lets the user choose a file for the field or shows the field's popup menu.
 */
final class CommandField extends PopupHost {
  private final JLabel label;
  private final JTextField field;
  private final JButton button;

  /**
   * @param browseTitle title of the file chooser the button opens; <code>null</code> makes the
   *        button show the field's popup menu instead
   */
  CommandField(String labelText, final String browseTitle, final DialogDisplayer displayer) {
    // The super constructor gets the text field, so the field and the popup host share one
    // component.
    super(new JTextField());
    field = (JTextField) getTextComponent();
    label = new JLabel(labelText);
    label.setLabelFor(field);
    // "..." marks a file chooser and ">" marks the popup menu.
    button = new JButton(browseTitle != null ? "..." : ">");
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (browseTitle != null) {
          browse(browseTitle, displayer);
        } else {
          // The popup opens just below the button, at its bottom edge.
          showAt(button, 0, button.getHeight());
        }
      }
    });
  }

  private void browse(String title, DialogDisplayer displayer) {
    // The chooser starts at the field's current path. When the field is empty or blank, the
    // chooser keeps its default directory.
    javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
    String text = getText();
    if (text != null) {
      chooser.setSelectedFile(new java.io.File(text));
    }
    // The field changes only when the user confirms and a file is actually selected. The absolute
    // path is stored.
    if (Dialogs.confirmFileChoice(chooser, title, displayer) && chooser.getSelectedFile() != null) {
      field.setText(chooser.getSelectedFile().getAbsolutePath());
    }
  }

  JLabel getLabel() {
    return label;
  }

  JTextField getField() {
    return field;
  }

  JButton getButton() {
    return button;
  }

  /** The trimmed text, <code>null</code> when empty. */
  String getText() {
    // Blank text counts as empty, so callers never see an all-whitespace value.
    String text = field.getText().trim();
    return text.length() > 0 ? text : null;
  }

  void setText(String text) {
    // Null clears the field, because the text field cannot hold null.
    field.setText(text != null ? text : "");
  }

  /**
   * The whole row is switched together so the label looks inactive along with its field.
   */
  void setEnabled(boolean enabled) {
    label.setEnabled(enabled);
    field.setEnabled(enabled);
    button.setEnabled(enabled);
  }
}
