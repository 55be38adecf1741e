/*
 * Lays out the arrow button and editor of a combo box for CustomComboBoxUI, reaching the UI's
 * fields through its static access methods. An editable box gets a square arrow button on the
 * trailing side and an editor in the current-value rectangle. A non-editable box gets an arrow
 * button that fills the whole area inside the insets.
 */
package calmelio;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;

class ComboBoxLayout
     extends BasicComboBoxUI.ComboBoxLayoutManager
{
    final CustomComboBoxUI ui;
    
    ComboBoxLayout(CustomComboBoxUI ui)
    {
        // ComboBoxLayoutManager is an inner class of BasicComboBoxUI, so this qualified super call
        // binds ui as its enclosing instance.
        ui.super();
        
        this.ui = ui;
    }
    
    public void layoutContainer(Container parent)
    {
        if (CustomComboBoxUI.accessComboBox(ui).isEditable())
        {
            JComboBox cb = (JComboBox)parent;
            int cbWidth  = cb.getWidth();
            int cbHeight = cb.getHeight();
            
            Insets insets
                = CustomComboBoxUI.accessInsets(ui);
            
            // This height is also used as the width, so the button is square. With a height of 24
            // and insets of 2 at top and bottom, the button is 20 by 20.
            int buttonHeight
                = cbHeight-(insets.top+insets.bottom);
            
            if (cb.getComponentOrientation().isLeftToRight())
            {
                // For left to right, the button sits at the right edge. With a width of 120, a
                // right inset of 2 and a size of 20, x is 98.
                CustomComboBoxUI.accessArrowButton(ui).setBounds(cbWidth-(insets.right+
                                                       buttonHeight),
                                        insets.top,
                                        buttonHeight,
                                        buttonHeight);
            }
            else
            {
                // For right to left, the button sits at the left inset.
                CustomComboBoxUI.accessArrowButton2(ui).setBounds(insets.left,
                                        insets.top,
                                        buttonHeight,
                                        buttonHeight);
            }
            
            // The editor is placed after the button, using the rectangle the UI computes for the
            // current value.
            CustomComboBoxUI.accessEditor(ui).setBounds(CustomComboBoxUI.accessRectangleForCurrentValue(ui));
        }
        else
        {
            // When there is no arrow button, nothing is laid out. Otherwise the button covers the
            // full area inside the insets.
            if (CustomComboBoxUI.accessArrowButton3(ui) != null)
            {
                Insets insets
                    = CustomComboBoxUI.accessComboBox2(ui).getInsets();
                
                int noEditorWidth
                    = CustomComboBoxUI.accessComboBox3(ui).getWidth();
                
                int noEditorHeight
                    = CustomComboBoxUI.accessComboBox4(ui).getHeight();
                
                CustomComboBoxUI.accessArrowButton4(ui).setBounds(
                    insets.left,
                    insets.top,
                    noEditorWidth-(insets.left+insets.right),
                    noEditorHeight-(insets.top+insets.bottom));
            }
        }
    }
}
