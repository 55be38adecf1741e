package calmelio;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;

/**
 * Builds the actions of a table's column menu: one action per column that hides the column and
 * shows it again.
 */
final class ColumnMenuHelper {
  private ColumnMenuHelper() {
  }

  /** One {@link HideColumnAction} per column the table shows now, in column order. */
  static List createHideActions(AncestorComponent table) {
    List actions = new ArrayList();
    for (Enumeration columns = table.getColumnModel().getColumns(); columns.hasMoreElements();) {
      TableColumn column = (TableColumn) columns.nextElement();
      // Only columns in the column model now get an action; the list is not updated later.
      actions.add(new HideColumnAction(table, column, null));
    }
    return actions;
  }
}
