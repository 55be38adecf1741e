/*
 * Forwards list selection changes to the table panel only once a change is final. Events are
 * skipped while the selection is still adjusting, for example during a mouse drag.
 */
package calmelio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelSelectionListener implements ListSelectionListener
{
    final TablePanel panel;

    PanelSelectionListener( final TablePanel panel )
    {
        this.panel = panel;
    }

    @Override
    public void valueChanged( final ListSelectionEvent listSelectionEvent )
    {
        if( listSelectionEvent.getValueIsAdjusting() ) {
            return;
        }
        TablePanel.selectionChanged(panel);
    }
}
