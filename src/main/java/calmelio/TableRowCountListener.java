package calmelio;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableRowCountListener
  implements Runnable, TableModelListener
{
  final ColumnTableModel table;

  final TableSettings settings;

  TableRowCountListener(final TableSettings settings2, final ColumnTableModel table2)
  {
    settings = settings2;
    table = table2;
  }

  public void tableChanged(final TableModelEvent e)
  {
    // Stays registered until the model has at least one row.
    if (table.getRowCount() == 0)
    {
      return;
    }
    // Unregisters itself so the widths are captured only once, and defers that to the event
    // thread after the current event has been handled.
    table.removeTableModelListener(this);
    SwingUtilities.invokeLater(this);
  }

  public void run()
  {
    settings.captureColumnWidths(table);
  }

}
