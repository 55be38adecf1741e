package calmelio;

import javax.swing.table.AbstractTableModel;

/**
 * Table model base that counts its rows through {@link #rowCount()} and fires row events for all
 * of its current rows.
 */
public abstract class BaseTableModel extends AbstractTableModel {

  /** The row height used when no column adjusts it. */
  private static final int STANDARD_ROW_HEIGHT = 16;

  protected BaseTableModel() {
  }

  /** The number of rows. */
  public abstract int rowCount();

  public int getRowCount() {
    // Delegates, so subclasses implement only rowCount.
    return rowCount();
  }

  /** The height of the row's cell in the column; the standard height. */
  public int getRowHeight(int rowIndex, int columnIndex, boolean expanded) {
    // Row, column and expanded state are ignored; always 16.
    return STANDARD_ROW_HEIGHT;
  }

  /** Tells the listeners that all current rows are deleted; nothing is fired without rows. */
  protected final void fireRowsDeleted() {
    // Reads the current count, so call it before the rows are removed from the data; with 3 rows
    // it fires rows 0 to 2.
    int count = rowCount();
    if (count > 0) {
      fireTableRowsDeleted(0, count - 1);
    }
  }

  /** Tells the listeners that all current rows are inserted; nothing is fired without rows. */
  protected final void fireRowsInserted() {
    // Reads the current count, so call it after the rows are added.
    int count = rowCount();
    if (count > 0) {
      fireTableRowsInserted(0, count - 1);
    }
  }

  protected final void fireDataChanged() {
    fireTableDataChanged();
  }
}
