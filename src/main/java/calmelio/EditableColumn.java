package calmelio;

import javax.swing.table.TableCellEditor;

/**
 * A table column whose cells can be edited.
 */
public interface EditableColumn {
  /** The editor for the row's cell; the row may be null. */
  TableCellEditor getEditor(Object row);

  /** Stores the edited value in the row. */
  void setValue(Object row, Object value);
}
