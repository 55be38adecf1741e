package calmelio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * A text field editing one value, converted by a {@link FieldModel}.
 */
public class ValueField {

  private final TextFieldEditor2 editor;
  private final FieldModel model;
  /**
   * Starts as "", so an invalid first entry reverts to an empty field.
   */
  private String lastValidText = "";

  protected ValueField(TextFieldEditor2 editor, FieldModel model) {
    this.editor = (TextFieldEditor2) Checks.requireNonNull(editor);
    this.model = (FieldModel) Checks.requireNonNull(model);
    if (model.getColumns() > 0) {
      editor.setTextColumns(model.getColumns());
    }
    editor.getTextField().addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        // Text is checked when the field loses focus, not on every keystroke.
        commitText();
      }
    });
  }

  /** The editor of the field, to place and bind it. */
  public TextFieldEditor2 getField() {
    return editor;
  }

  /**
   * @return null for an empty field, the value of a valid text, or else the text as typed
   */
  public Object getValue() {
    final String text = editor.getTextOrNull();
    // Any non-empty text goes to parse; by this method's contract, invalid text comes back as
    // typed.
    return text == null ? null : model.parse(text);
  }

  public void setValue(Object value) {
    final String text = model.format(value);
    editor.setText(text);
    // A value set from code counts as valid, so later reverts return to it.
    lastValidText = text;
  }

  /** The text the field shows for the value, e.g. for messages; "" for null. */
  public String formatValue(Object value) {
    return model.format(value);
  }

  private void commitText() {
    final String text = editor.getText();
    // Blank text is accepted and becomes the text to revert to.
    if (text.trim().length() == 0 || model.isValid(text)) {
      lastValidText = text;
    } else if (model.getCommitBehavior().isRevertInvalid()) {
      // Without revert behaviour, the invalid text stays shown and lastValidText is unchanged.
      editor.setText(lastValidText);
    }
  }
}
