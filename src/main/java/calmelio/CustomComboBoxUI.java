/*
 * Combo box UI delegate that supplies its own popup, editor, arrow button, property handler and
 * layout manager. It caches a minimum size that, for non-editable combos, includes the arrow
 * button's insets and icon width. For editable combos it fills the background inside the insets.
 * Static access methods pass the instance's protected fields and methods to package helpers, which
 * receive the UI as an argument.
 */
package calmelio;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxIcon;

public final class CustomComboBoxUI extends BasicComboBoxUI implements DisplaySizeProvider {

    /**
     * A new delegate is returned on every call, so no state is shared between combo boxes.
     */
    public static ComponentUI createUI(final JComponent c) {
        return new CustomComboBoxUI();
    }

    /**
     * This method is called by installUI to get the UI delegate for the popup
     * portion of the combo box.
     */
    protected ComboPopup createPopup() {
        // The popup receives both the combo box and this UI, so it can reach the protected state
        // through the static accessors.
        final CustomComboPopup popup = new CustomComboPopup(this.comboBox, this);

        // Makes assistive technology see the popup as a child of the combo box.
        popup.getAccessibleContext().setAccessibleParent(comboBox);
        return popup;
    }

    /**
     * Creates the default editor that will be used in editable combo boxes. A default editor will be used only if
     * an editor is not explicitly set with <code>setEditor</code>.
     *
     * @return the default editor
     * @see javax.swing.JComboBox#setEditor
     */
    protected ComboBoxEditor createEditor() {
        return new PlainComboBoxEditor();
    }

    /**
     * Raises the inherited protected method to public for DisplaySizeProvider.
     */
    public Dimension getDisplaySize() {
        return super.getDisplaySize();
    }

    protected JButton createArrowButton() {
        // The editable flag is read once here, when the button is created.
        return new ComboArrowButton(comboBox, new MetalComboBoxIcon(), comboBox.isEditable(), currentValuePane,
                listBox);
    }

    public PropertyChangeListener createPropertyChangeListener() {
        return new ComboBoxPropertyHandler(this);
    }

    /**
     * Return the minimum size for this combo box
     */
    public Dimension getMinimumSize(final JComponent c) {
        // The size is computed only while isMinimumSizeDirty is set; otherwise the cached value is
        // reused.
        if (isMinimumSizeDirty) {
            final Dimension size;

            // An editable combo adds only the vertical insets; its width is the display width
            // alone.
            if (comboBox.isEditable()) {
                final Insets insets = comboBox.getInsets();
                size = getDisplaySize();
                size.height += insets.top + insets.bottom;

            } else {
                // The cast requires the arrow button made by createArrowButton.
                final ComboArrowButton arrowButton = (ComboArrowButton) this.arrowButton;
                final Insets arrowInsets = arrowButton.getInsets();
                final Insets insets = comboBox.getInsets();
                size = getDisplaySize();
                size.width += insets.left + insets.right;
                size.width += arrowInsets.left + arrowInsets.right;
                // For example, display 100x20, combo insets 2 on each side, arrow insets 1 on each
                // side and an icon width of 10 give a width of 100+4+2+1+10=117 and a height of
                // 20+4+2=26.
                size.width += arrowInsets.right + arrowButton.getArrowIcon().getIconWidth();
                size.height += insets.top + insets.bottom;
                size.height += arrowInsets.top + arrowInsets.bottom;
            }

            cachedMinimumSize.setSize(size.width, size.height);
            isMinimumSizeDirty = false;
        }
        // Returns a copy, so callers cannot change the cached size.
        return new Dimension(cachedMinimumSize);
    }

    /**
     * Create a layout manager for the combo box
     */
    protected LayoutManager createLayoutManager() {
        return new ComboBoxLayout(this);
    }

    @Override
    public void paint(final Graphics g, final JComponent c) {

        // Only editable combos get a fill. The colour is "window" when enabled and "control" when
        // disabled.
        if (comboBox.isEditable()) {
            final int width = comboBox.getWidth();
            final int height = comboBox.getHeight();
            final Insets insets = getInsets();
            g.setColor(UIManager.getColor(comboBox.isEnabled() ? "window" : "control"));
            g.fillRect(insets.left, insets.top, width - insets.left - insets.right, height - insets.top - insets.bottom);
        }
    }

    /**
     * This and the accessors below give package helpers the protected state. Several of them
     * return the same field under different names.
     */
    static JComboBox accessComboBox(final CustomComboBoxUI ui) {
        return ui.comboBox;
    }

    static Insets accessInsets(final CustomComboBoxUI ui) {
        return ui.getInsets();
    }

    static JButton accessArrowButton(final CustomComboBoxUI ui) {
        return ui.arrowButton;
    }

    static JButton accessArrowButton2(final CustomComboBoxUI ui) {
        return ui.arrowButton;
    }

    static Rectangle accessRectangleForCurrentValue(final CustomComboBoxUI ui) {
        return ui.rectangleForCurrentValue();
    }

    static Component accessEditor(final CustomComboBoxUI ui) {
        return ui.editor;
    }

    static JButton accessArrowButton3(final CustomComboBoxUI ui) {
        return ui.arrowButton;
    }

    static JComboBox accessComboBox2(final CustomComboBoxUI ui) {
        return ui.comboBox;
    }

    static JComboBox accessComboBox3(final CustomComboBoxUI ui) {
        return ui.comboBox;
    }

    static JComboBox accessComboBox4(final CustomComboBoxUI ui) {
        return ui.comboBox;
    }

    static JButton accessArrowButton4(final CustomComboBoxUI ui) {
        return ui.arrowButton;
    }

    static JButton accessArrowButton5(final CustomComboBoxUI ui) {
        return ui.arrowButton;
    }

    static JComboBox accessComboBox5(final CustomComboBoxUI ui) {
        return ui.comboBox;
    }

    static JComboBox accessComboBox6(final CustomComboBoxUI ui) {
        return ui.comboBox;
    }

    static JComboBox accessComboBox7(final CustomComboBoxUI ui) {
        return ui.comboBox;
    }

    static JComboBox accessComboBox8(final CustomComboBoxUI ui) {
        return ui.comboBox;
    }

    static JButton accessArrowButton6(final CustomComboBoxUI ui) {
        return ui.arrowButton;
    }

    static JList accessListBox(final CustomComboBoxUI ui) {
        return ui.listBox;
    }

    static JButton accessArrowButton7(final CustomComboBoxUI ui) {
        return ui.arrowButton;
    }

    static JList accessListBox2(final CustomComboBoxUI ui) {
        return ui.listBox;
    }
}
