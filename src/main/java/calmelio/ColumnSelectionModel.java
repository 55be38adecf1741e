package calmelio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows the rows of another table model sorted by the selected columns. A column is selected when
 * it sorts ascending, and deselected when it sorts descending or not at all; the order in which
 * columns were added gives their priority.
 */
public final class ColumnSelectionModel extends AbstractTableModel {

	private final TableModel rows;
	/** The sort keys as TableSortState, first key first. */
	private final List keys = new ArrayList();
	/** For each shown row the index of the row in {@link #rows}. */
	private Integer[] order = new Integer[0];

	public ColumnSelectionModel(TableModel rows) {
		this.rows = rows;
		rows.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				// HEADER_ROW means the columns changed, so rows are resorted and the structure is
				// announced; any other change resorts and fires a data change.
				if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
					sort();
					fireTableStructureChanged();
				}
				else {
					fireSelectionChanged();
				}
			}
		});
		// Fills order before the table first asks for rows.
		sort();
	}

	/** The model whose rows are shown. */
	public TableModel getRows() {
		return rows;
	}

	public boolean isColumnSelected(int column) {
		final TableSortState key = findKey(column);
		// Only an ascending key counts as selected; descending and absent columns both read as not
		// selected.
		return key != null && !key.isReverse();
	}

	/**
	 * Adds the column as the last sort key, or changes its direction if it already is one.
	 */
	public void setSelected(int column, boolean selected) {
		// Neither this nor the other key setters resort; call fireSelectionChanged() to show the
		// new order.
		final TableSortState old = findKey(column);
		// Keys name their column, not its index; reverse is the opposite of selected.
		final TableSortState key = new TableSortState(rows.getColumnName(column), !selected);
		if (old == null) {
			keys.add(key);
		}
		else {
			// An existing key keeps its priority; only its direction changes.
			keys.set(keys.indexOf(old), key);
		}
	}

	/** Makes the column the only sort key. */
	public void setSingleSelected(int column, boolean selected) {
		keys.clear();
		setSelected(column, selected);
	}

	/**
	 * Drops the sort keys; with keepFirst the first key stays.
	 */
	public void resetSelection(boolean keepFirst) {
		// Example: with three keys, keepFirst leaves the first one, and without it none remain.
		while (keys.size() > (keepFirst ? 1 : 0)) {
			keys.remove(keys.size() - 1);
		}
	}

	/** Sets the sort keys from stored TableSortState entries; unknown columns are skipped. */
	public void apply(List sortOrder) {
		keys.clear();
		for (Iterator it = sortOrder.iterator(); it.hasNext();) {
			final TableSortState key = (TableSortState) it.next();
			// Keys for column names the source model lacks are skipped, so stored orders for
			// removed columns are dropped.
			if (findColumn(key.getColumnId()) >= 0) {
				keys.add(key);
			}
		}
	}

	/** Stores the sort keys as TableSortState entries in the given list. */
	public void capture(List sortOrder) {
		sortOrder.clear();
		// The list receives the key objects themselves, first key first.
		sortOrder.addAll(keys);
	}

	/** Sorts the rows again and tells the table. */
	public void fireSelectionChanged() {
		sort();
		fireTableDataChanged();
	}

	/** The index in {@link #getRows()} of the given shown row. */
	public int toRowIndex(int row) {
		// row is a shown row; values outside 0 to getRowCount() - 1 throw
		// ArrayIndexOutOfBoundsException.
		return order[row].intValue();
	}

	/** The shown row of the given index in {@link #getRows()}, or -1. */
	public int fromRowIndex(int rowIndex) {
		// Linear search over all shown rows.
		for (int i = 0; i < order.length; i++) {
			if (order[i].intValue() == rowIndex) {
				return i;
			}
		}
		return -1;
	}

	private TableSortState findKey(int column) {
		final String name = rows.getColumnName(column);
		for (Iterator it = keys.iterator(); it.hasNext();) {
			final TableSortState key = (TableSortState) it.next();
			if (key.getColumnId().equals(name)) {
				return key;
			}
		}
		return null;
	}

	private void sort() {
		// Rebuilds the whole mapping from the current row count, starting in source order.
		order = new Integer[rows.getRowCount()];
		for (int i = 0; i < order.length; i++) {
			order[i] = new Integer(i);
		}
		Arrays.sort(order, new Comparator() {
			public int compare(Object o1, Object o2) {
				final int row1 = ((Integer) o1).intValue();
				final int row2 = ((Integer) o2).intValue();
				for (Iterator it = keys.iterator(); it.hasNext();) {
					final TableSortState key = (TableSortState) it.next();
					final int column = findColumn(key.getColumnId());
					final int result = compareValues(rows.getValueAt(row1, column), rows.getValueAt(row2, column));
					if (result != 0) {
						// A reverse key negates the result, giving descending order for that key
						// only.
						return key.isReverse() ? -result : result;
					}
				}
				// Ties fall back to source order, so rows with equal keys keep their relative
				// order.
				return row1 - row2;
			}
		});
	}

	/** Nulls come first; values that are not Comparable are compared by their text. */
	private static int compareValues(Object value1, Object value2) {
		if (value1 == null || value2 == null) {
			// Example: null against "a" gives -1, "a" against null gives 1, and two nulls give 0.
			return value1 == null ? (value2 == null ? 0 : -1) : 1;
		}
		// compareTo is only used when both values have the same class; mixed types compare as
		// text, so 10 and "9" give "10" before "9".
		if (value1 instanceof Comparable && value1.getClass() == value2.getClass()) {
			return ((Comparable) value1).compareTo(value2);
		}
		return value1.toString().compareTo(value2.toString());
	}

	/**
	 * Returns the first column with exactly that name, case-sensitive, or -1 if there is none.
	 */
	public int findColumn(String name) {
		for (int i = 0; i < rows.getColumnCount(); i++) {
			if (rows.getColumnName(i).equals(name)) {
				return i;
			}
		}
		return -1;
	}

	public int getRowCount() {
		return order.length;
	}

	public int getColumnCount() {
		return rows.getColumnCount();
	}

	public String getColumnName(int column) {
		return rows.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return rows.getColumnClass(column);
	}

	public Object getValueAt(int row, int column) {
		// Reads, edits and writes go through order, so row is always a shown row, not a source
		// row.
		return rows.getValueAt(toRowIndex(row), column);
	}

	public boolean isCellEditable(int row, int column) {
		return rows.isCellEditable(toRowIndex(row), column);
	}

	public void setValueAt(Object value, int row, int column) {
		rows.setValueAt(value, toRowIndex(row), column);
	}
}
