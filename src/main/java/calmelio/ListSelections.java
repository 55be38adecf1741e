package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ListSelectionModel;

/**
 * Keeps the row selection of a {@link SelectableColumnTable} while its rows are sorted again.
 */
public final class ListSelections {

	private ListSelections() {
	}

	/**
	 * @return the selected rows as Integer indices of the underlying row model
	 */
	public static List saveSelection(SelectableColumnTable table) {
		final List rows = new ArrayList();
		final int[] selected = table.getSelectedRows();
		for (int i = 0; i < selected.length; i++) {
			// View rows become model rows and then row-model indices, so the saved indices survive
			// a new sort.
			rows.add(new Integer(table.getColumnSelectionModel().toRowIndex(table.convertRowIndexToModel(selected[i]))));
		}
		return rows;
	}

	/**
	 * Selects the given rows of the underlying row model again; rows that are gone are skipped.
	 */
	public static void restoreSelection(SelectableColumnTable table, List rows) {
		final ListSelectionModel selection = table.getSelectionModel();
		// Marked as adjusting so listeners see one change instead of one per row.
		selection.setValueIsAdjusting(true);
		selection.clearSelection();
		for (Iterator it = rows.iterator(); it.hasNext();) {
			final int row = table.getColumnSelectionModel().fromRowIndex(((Integer) it.next()).intValue());
			// A negative index means the row is gone, so it is skipped.
			if (row >= 0) {
				final int viewRow = table.convertRowIndexToView(row);
				selection.addSelectionInterval(viewRow, viewRow);
			}
		}
		selection.setValueIsAdjusting(false);
	}
}
