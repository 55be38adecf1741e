/*
 * Mirrors property changes of the combo box behind a CustomComboBoxUI onto that UI's parts. An
 * "editable" change switches the arrow button's rendering and the combo border, and a "background"
 * or "foreground" change is copied to both the arrow button and the list box. Every component is
 * reached through the owner's static access methods.
 */
package calmelio;

import java.awt.Color;
import java.beans.PropertyChangeEvent;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Keeps the arrow button, border, background and foreground of the CustomComboBoxUI in step with the
 * combo box properties.
 */
public class ComboBoxPropertyHandler extends BasicComboBoxUI.PropertyChangeHandler {
    final CustomComboBoxUI owner;

    public ComboBoxPropertyHandler(CustomComboBoxUI owner) {
        // The qualified superclass constructor call is required because PropertyChangeHandler is
        // an inner class of BasicComboBoxUI; it binds this handler to the owner UI instance.
        owner.super();
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        // The basic handling runs first, and the custom updates below are applied on top of it.
        super.propertyChange(e);
        String name = e.getPropertyName();
        if (name.equals("editable")) {
            // The cast expects the owner's arrow button to be a ComboArrowButton; any other button
            // type throws ClassCastException here.
            ComboArrowButton button = (ComboArrowButton) CustomComboBoxUI.accessArrowButton5(owner);
            boolean editable = CustomComboBoxUI.accessComboBox5(owner).isEditable();
            button.setRendering(editable);
            // An editable combo gets an EditorBorder, and a non-editable combo has its border
            // removed by setting it to null.
            if (editable) {
                CustomComboBoxUI.accessComboBox6(owner).setBorder(new EditorBorder());
            } else {
                CustomComboBoxUI.accessComboBox7(owner).setBorder(null);
            }
            CustomComboBoxUI.accessComboBox8(owner).repaint();
        } else if (name.equals("background")) {
            // The new value is cast to Color and handed on unchanged, including null.
            Color color = (Color) e.getNewValue();
            CustomComboBoxUI.accessArrowButton6(owner).setBackground(color);
            CustomComboBoxUI.accessListBox(owner).setBackground(color);
        } else if (name.equals("foreground")) {
            Color color = (Color) e.getNewValue();
            CustomComboBoxUI.accessArrowButton7(owner).setForeground(color);
            CustomComboBoxUI.accessListBox2(owner).setForeground(color);
        }
    }
}
