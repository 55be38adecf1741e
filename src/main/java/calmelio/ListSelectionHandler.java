/*
 * Forwards a settled selection in a SearchPanel's list to the panel's owner by selecting the
 * chosen result's value.
 */
package calmelio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler implements ListSelectionListener
{
    final SearchPanel owner;

    ListSelectionHandler(SearchPanel panel)
    {
        super();
        this.owner = panel;
    }

    public void valueChanged(ListSelectionEvent e)
    {
        // Intermediate events while the selection is still changing are ignored; only the final
        // one acts.
        if (e.getValueIsAdjusting())
        {
            return;
        }
        SearchResult item = (SearchResult) SearchPanel.listOf(owner).getSelectedValue();
        // A cleared selection does nothing.
        if (item == null)
        {
            return;
        }
        SearchPanel.ownerOf(owner).select(item.getValue());
    }


}
