/*
 * Forwards every table model change, whatever its rows or type, to TablePanel.tableChanged for the
 * given panel.
 */
package calmelio;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class PanelTableListener implements TableModelListener
{
    final TablePanel panel;

    PanelTableListener( final TablePanel panel )
    {
        this.panel = panel;
    }

    @Override
    public void tableChanged( final TableModelEvent tableModelEvent )
    {
        TablePanel.tableChanged(panel);
    }
}
