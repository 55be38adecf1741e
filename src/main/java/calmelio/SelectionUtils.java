package calmelio;

import javax.swing.table.TableModel;

/**
 * Selection helpers for tables.
 */
public final class SelectionUtils {
	private SelectionUtils() {
	}

	/**
	 * Selects the row of the item alone. The row is found through the model's items if it is a
	 * {@link DeletableList}, otherwise by comparing the cell values; an item not shown clears the
	 * selection.
	 */
	public static void selectItem(AncestorComponent table, Object item) {
		final TableModel model = table.getModel();
		int modelRow = -1;
		if (model instanceof DeletableList) {
			modelRow = ((DeletableList) model).getItems().indexOf(item);
		} else {
			// Stops at the first row with any cell equal to the item.
			for (int row = 0; row < model.getRowCount() && modelRow < 0; row++) {
				for (int column = 0; column < model.getColumnCount(); column++) {
					if (Comparison.equal(model.getValueAt(row, column), item)) {
						modelRow = row;
						break;
					}
				}
			}
		}
		// A row outside the model's row count is treated as not shown.
		final int viewRow = modelRow >= 0 && modelRow < model.getRowCount() ? table.convertRowIndexToView(modelRow) : -1;
		if (viewRow < 0) {
			table.clearSelection();
			return;
		}
		// A one-row interval replaces any previous selection.
		table.getSelectionModel().setSelectionInterval(viewRow, viewRow);
	}
}
