package calmelio;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

/**
 * The password editor.
 */
public class PasswordEditor extends EditableTextBase {

    /**
     * The delegate.
     */
    private JPasswordField passwordField;

    private String value;

    /**
     * Creates a new password editor.
     * @param labelText The label descriptor.
     */
    public PasswordEditor(final String labelText) {
        super(labelText);
    }

    /**
     * Creates the editor component.
     */
    protected JComponent createEditorComponent() {
        return getPasswordField();
    }

    public JTextComponent getTextComponent() {
        return getPasswordField();
    }

    /**
     * Initializes the specified menu.
     * @param menu Menu that should be populated.
     */
    protected void populateMenu(final MenuBuilder menu) {

        // Uses the field directly, so the menu must be built after getPasswordField has created
        // it.
        menu.addItem(TextEditAction.cut(passwordField));
        menu.markSeparatorPoint();
        menu.addItem(TextEditAction.copy(passwordField));
        menu.markSeparatorPoint();
        menu.addItem(TextEditAction.paste(passwordField));
    }

    protected String getRawText() {
        // The password leaves the char array as an immutable String here.
        return new String(getPasswordField().getPassword());
    }

    /**
     * Returns the processed content.
     * @return Processed content.
     */
    public String getProcessedText() {
        if (isValueSet()) {
            return value;
        } else {
            return getTextOrEmpty();
        }
    }

    public void setValue(final String value) {
        this.value = value;
        showMask();
    }

    public boolean isValueSet() {
        if (getTextOrNull() != null) {
            return false;
        }
        // A stored value counts only while the field shows text containing a space, as the mask
        // from showMask does. Typing over the mask drops the stored value.
        return Text.contains(getTextComponent().getText(), ' ');
    }

    public void showMask() {
        setText("         ");
    }

    /**
     * Returns the delegating component.
     * @return Component that does the editing.
     */
    private JPasswordField getPasswordField() {

        if (passwordField == null) {

            passwordField = new JPasswordField();
            WindowNames.verify();
            passwordField.enableInputMethods(true);
            passwordField.addFocusListener(TextSelectOnFocus.getInstance());

            registerComponent(passwordField);
        }

        return passwordField;
    }

    /**
     * Makes the field the target of the label and reports its edits to the listeners.
     */
    private void registerComponent(final JPasswordField field) {
        setLabelTarget(field);
        addDocumentChangeListener();
    }
}
