package calmelio;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A column whose cells show a check box before their text; a click on a cell ticks or unticks
 * its row.
 */
abstract class SelectionColumn extends BaseRenderer {

	protected SelectionColumn(String name) {
		super(name);
	}

	protected abstract boolean isSelected(Object row);

	protected abstract void setSelected(Object row, boolean selected);

	/**
	 * Shows the column as check boxes in the view of the table's rows and lets clicks on them tick
	 * the rows.
	 */
	public void setTable(SelectableColumnTable table) {
		final Table rows = (Table) table.getRowModel();
		final AncestorComponent view = rows.getTable();
		int index = 0;
		// Finds this column's model index by its header name; the name must be one of the columns.
		while (!rows.getColumnName(index).equals(getName())) {
			index++;
		}
		final int column = index;
		// The renderer goes on the view column, since columns may be moved; clicks compare model
		// indexes.
		view.getColumnModel().getColumn(view.convertColumnIndexToView(column)).setCellRenderer(
				new TableCellRenderer() {
					// One check box serves every cell, so each call sets all of its state.
					private final JCheckBox box = new JCheckBox();

					public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
							boolean focused, int row, int col) {
						box.setText(toText(value));
						box.setSelected(isSelected(value));
						box.setOpaque(true);
						box.setBackground(selected ? table.getSelectionBackground() : table.getBackground());
						box.setForeground(selected ? table.getSelectionForeground() : table.getForeground());
						return box;
					}
				});
		view.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				final int row = view.rowAtPoint(e.getPoint());
				// Clicks outside any row or on another column are ignored.
				if (row < 0 || view.convertColumnIndexToModel(view.columnAtPoint(e.getPoint())) != column) {
					return;
				}
				// Converted because the view may sort rows; the update event repaints the ticked
				// row.
				final int modelRow = view.convertRowIndexToModel(row);
				final Object value = rows.getRows().get(modelRow);
				setSelected(value, !isSelected(value));
				rows.fireTableRowsUpdated(modelRow, modelRow);
			}
		});
	}
}
