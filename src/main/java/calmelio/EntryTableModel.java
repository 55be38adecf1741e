package calmelio;

import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Gives the actions of a dialog access to an entry table and the row objects selected in it.
 */
public final class EntryTableModel {
	/**
	 * The table's model may be any TableModel; only a Table model yields row objects.
	 */
	private final AncestorComponent table;

	public EntryTableModel(AncestorComponent table) {
		this.table = table;
	}

	public AncestorComponent getTable() {
		return table;
	}

	public AbstractTableModel getDataModel() {
		return table.getDataModel();
	}

	public void setSingleSelection(boolean single) {
		table.setSelectionMode(single ? ListSelectionModel.SINGLE_SELECTION
				: ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	/**
	 * The row object of the lead selected row, or null when no row is selected.
	 */
	public Object getSelectedItem() {
		final int row = table.getSelectedRow();
		final TableModel model = table.getModel();
		// A negative row means no selection; other model types have no row list to read from.
		if (row < 0 || !(model instanceof Table)) {
			return null;
		}
		// The selected index counts view rows, so it is converted before indexing the model's
		// rows, which may be sorted or filtered differently.
		return ((Table) model).getRows().get(table.convertRowIndexToModel(row));
	}
}
