package calmelio;

import javax.swing.table.TableModel;

/**
 * A table model whose rows each stand for one object.
 */
public interface RowObjectTableModel extends TableModel {
  /** The object of the row, or null if the row has none. */
  Object getRowObject(int row);
}
