/*
 * Tells the selection panel when an item becomes selected and ignores deselection events, so
 * switching from one item to another gives one notification.
 */
package calmelio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemSelectionListener
    implements ItemListener
{
    final SelectionPanel owner;
    
    ItemSelectionListener(SelectionPanel owner)
    {
        this.owner = owner;
    }
    
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            owner.selectionChanged();
        }
    }
}
