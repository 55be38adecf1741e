package calmelio;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Puts the arrow button in a square at the trailing edge (leading edge for right-to-left) when the
 * combo box is editable. When it is not editable, a wide button fills the whole inner area.
 */
class ComboBoxLayout
     extends BasicComboBoxUI.ComboBoxLayoutManager
{
    final ComboUi ui;
    
    ComboBoxLayout(ComboUi ui)
    {
        ui.super();
        
        this.ui = ui;
    }
    
    public void layoutContainer(Container parent)
    {
        if (ComboUi.comboBox(ui).isEditable())
        {
            JComboBox cb = (JComboBox)parent;
            int cbWidth  = cb.getWidth();
            int cbHeight = cb.getHeight();
            
            Insets insets
                = ComboUi.insets(ui);
            
            // The button is square, with its side equal to the inner height. Example: height 24
            // with insets top 2 and bottom 2 gives a 20×20 button.
            int buttonHeight
                = cbHeight-(insets.top+insets.bottom);
            
            if (cb.getComponentOrientation().isLeftToRight())
            {
                ComboUi.trailingArrowButton(ui).setBounds(cbWidth-(insets.right+
                                                       buttonHeight),
                                        insets.top,
                                        buttonHeight,
                                        buttonHeight);
            }
            else
            {
                ComboUi.leadingArrowButton(ui).setBounds(insets.left,
                                        insets.top,
                                        buttonHeight,
                                        buttonHeight);
            }
            
            ComboUi.editor(ui).setBounds(ComboUi.editorBounds(ui));
        }
        else
        {
            // With no wide button installed, a non-editable combo box gets no layout here.
            if (ComboUi.wideButton(ui) != null)
            {
                Insets insets
                    = ComboUi.insetsSource(ui).getInsets();
                
                int noEditorWidth
                    = ComboUi.widthSource(ui).getWidth();
                
                int noEditorHeight
                    = ComboUi.heightSource(ui).getHeight();
                
                ComboUi.wideButtonForBounds(ui).setBounds(
                    insets.left,
                    insets.top,
                    noEditorWidth-(insets.left+insets.right),
                    noEditorHeight-(insets.top+insets.bottom));
            }
        }
    }
}
