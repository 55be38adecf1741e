package calmelio;

import java.awt.Color;
import java.beans.PropertyChangeEvent;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Keeps the arrow button, border, background and foreground of the FlatComboBoxUI in step with the
 * combo box properties.
 */
public class ComboBoxPropertyHandler extends BasicComboBoxUI.PropertyChangeHandler {
    final FlatComboBoxUI owner;

    public ComboBoxPropertyHandler(FlatComboBoxUI owner) {
        // The base handler is an inner class of BasicComboBoxUI, so it has to be bound to the
        // owning UI instance.
        owner.super();
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        String name = e.getPropertyName();
        // An editable combo box gets the editor border; a non-editable one has its border reset to
        // null.
        if (name.equals("editable")) {
            ComboArrowButton button = (ComboArrowButton) FlatComboBoxUI.getArrowButton(owner);
            boolean editable = FlatComboBoxUI.getComboBox(owner).isEditable();
            button.setRendering(editable);
            if (editable) {
                FlatComboBoxUI.getBorderTarget(owner).setBorder(new EditorBorder());
            } else {
                FlatComboBoxUI.getBorderResetTarget(owner).setBorder(null);
            }
            FlatComboBoxUI.getRepaintTarget(owner).repaint();
        } else if (name.equals("background")) {
            // Each colour change goes to both the main target and the secondary target.
            Color color = (Color) e.getNewValue();
            FlatComboBoxUI.getBackgroundTarget(owner).setBackground(color);
            FlatComboBoxUI.getSecondaryBackgroundTarget(owner).setBackground(color);
        } else if (name.equals("foreground")) {
            Color color = (Color) e.getNewValue();
            FlatComboBoxUI.getForegroundTarget(owner).setForeground(color);
            FlatComboBoxUI.getSecondaryForegroundTarget(owner).setForeground(color);
        }
    }
}
