/*
 * Combo-box editor backed by a nine-column JTextField with a margin border. Items are shown
 * through toString, and null shows as empty text. getItem returns the field's current text as a
 * String, so a non-String item does not come back as the same object. Action listeners go straight
 * to the field, and the focus callbacks do nothing.
 */
package calmelio;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicBorders;

public class TextFieldEditor implements FocusListener, ComboBoxEditor {

    private final JTextField textField;

    public TextFieldEditor() {
        textField = new JTextField("", 9);
        textField.setBorder(new BasicBorders.MarginBorder());
    }

    public final Component getEditorComponent() {
        return textField;
    }

    public final void setItem(Object object) {
        if (object != null)
            textField.setText(object.toString());
        else
            textField.setText("");
    }

    public final Object getItem() {
        return textField.getText();
    }

    /**
     * Selecting the text also requests focus for the field.
     */
    public final void selectAll() {
        textField.selectAll();
        textField.requestFocus();
    }

    public final void focusGained(FocusEvent focusEvent) {
    }

    public final void focusLost(FocusEvent focusEvent) {
    }

    public final void addActionListener(ActionListener actionListener) {
        textField.addActionListener(actionListener);
    }

    public final void removeActionListener(ActionListener actionListener) {
        textField.removeActionListener(actionListener);
    }
}
