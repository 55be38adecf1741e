package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The row selection of a table for the actions on it: the selected rows as model indexes, and
 * the actions to enable while rows are selected.
 */
final class SelectionHandler {
	private final SelectableColumnTable table;
	private final List actions = new ArrayList();
	/**
	 * False at first, so no action is enabled until setEnabled(true).
	 */
	private boolean enabled;

	SelectionHandler(SelectableColumnTable table) {
		this.table = (SelectableColumnTable) Checks.requireNonNull(table);
		// Every selection change enables or disables the actions again.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				update();
			}
		});
	}

	/** While disabled, no action is enabled, whatever the selection. */
	void setEnabled(boolean enabled) {
		this.enabled = enabled;
		update();
	}

	/** The action is enabled while rows are selected. */
	void addAction(MenuAction action) {
		actions.add(action);
		// Updated at once so the new action matches the current selection.
		update();
	}

	/** The selected rows as indexes of the table's row model. */
	int[] getSelectedRows() {
		int[] rows = table.getSelectedRows();
		int[] result = new int[rows.length];
		for (int i = 0; i < rows.length; i++) {
			// View rows become row model indexes one by one, in the same order.
			result[i] = table.getColumnSelectionModel().toRowIndex(rows[i]);
		}
		return result;
	}

	private void update() {
		// Every action gets the same state: enabled and at least one row selected.
		boolean selected = enabled && table.getSelectedRowCount() > 0;
		for (Iterator it = actions.iterator(); it.hasNext();) {
			((MenuAction) it.next()).setEnabled(selected);
		}
	}
}
