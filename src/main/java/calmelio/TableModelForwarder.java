package calmelio;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Refreshes the type-ahead popup of a table whenever the table's rows change.
 */
class TableModelForwarder implements TableModelListener {
  final TableRowNavigator owner;

  TableModelForwarder(TableRowNavigator owner) {
    this.owner = owner;
  }

  public void tableChanged(TableModelEvent e) {
    // Every kind of change, rows or structure, refreshes the popup.
    owner.refreshPopup();
  }
}
