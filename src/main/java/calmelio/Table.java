package calmelio;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * A list of row objects shown in a table: every column is a {@link BaseRenderer}, which gives the
 * text of a row and the sort order.
 */
public final class Table extends AbstractTableModel {

	private final List columns;
	private final List rows = new ArrayList();
	private final AncestorComponent table;
	private final JScrollPane scrollPane;

	private Table(List columns, boolean sortable) {
		// Copies the list, so later changes to the caller's list do not change the columns.
		this.columns = new ArrayList(columns);
		table = new AncestorComponent(this);
		// Registered for Object, so every column goes through this renderer and asks its own
		// column for the text.
		table.setDefaultRenderer(Object.class, new TextRenderer());
		if (sortable) {
			final TableRowSorter sorter = new TableRowSorter(this);
			for (int i = 0; i < this.columns.size(); i++) {
				// The comparator gets whole row objects, because getValueAt returns the row for
				// every column.
				sorter.setComparator(i, new ColumnOrder((BaseRenderer) this.columns.get(i)));
			}
			table.setRowSorter(sorter);
		}
		scrollPane = new JScrollPane(table);
	}

	/**
	 * @param columns the {@link BaseRenderer} columns, in display order
	 * @param sortable whether clicking a header sorts by that column
	 */
	public static Table create(List columns, boolean sortable) {
		return new Table(columns, sortable);
	}

	/** The table view. */
	public AncestorComponent getTable() {
		return table;
	}

	/** The table view in its scroll pane. */
	public JComponent getComponent() {
		return scrollPane;
	}

	/** Replaces all rows. */
	public void setRows(List newRows) {
		rows.clear();
		rows.addAll(newRows);
		// Lets the view and the sorter drop the old row count and sort the new rows again.
		fireTableDataChanged();
	}

	/** The row objects, in model order. */
	public List getRows() {
		// A read-only view of the live list: it shows rows set later by setRows.
		return Collections.unmodifiableList(rows);
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columns.size();
	}

	public String getColumnName(int column) {
		return ((BaseRenderer) columns.get(column)).getName();
	}

	/** The row object itself; the column's renderer turns it into text. */
	public Object getValueAt(int row, int column) {
		// The column is ignored: every cell of a row holds the same object.
		return rows.get(row);
	}

	private final class TextRenderer extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(JTable view, Object value, boolean selected, boolean focused,
				int row, int column) {
			// The column index is a view index, and columns can be dragged into another order, so
			// it is converted before picking the renderer.
			final BaseRenderer renderer = (BaseRenderer) columns.get(view.convertColumnIndexToModel(column));
			return super.getTableCellRendererComponent(view, renderer.toText(value), selected, focused, row, column);
		}
	}

	private static final class ColumnOrder implements Comparator {
		private final BaseRenderer column;

		ColumnOrder(BaseRenderer column) {
			this.column = column;
		}

		public int compare(Object left, Object right) {
			return column.compare(left, right, true);
		}
	}
}
