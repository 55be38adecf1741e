package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The selection of a report table: it reloads its data whenever the selected rows change, and then
 * enables the registered actions as they apply to the new selection.
 */
abstract class TableSelection implements ListSelectionListener {
	private final EntryTableModel table;
	private final List actions = new ArrayList();
	private boolean listening;

	protected TableSelection(EntryTableModel table) {
		this.table = (EntryTableModel) Checks.requireNonNull(table);
		// The listener stays registered for good; loadData only runs while listening.
		table.getTable().getSelectionModel().addListSelectionListener(this);
	}

	/** Starts (or stops) following the table; starting loads the current selection. */
	protected final void setListening(boolean listening) {
		// Stopping keeps the listener registered; events are then just ignored.
		this.listening = listening;
		if (listening) {
			loadData();
		}
	}

	public void valueChanged(ListSelectionEvent e) {
		// Skips events sent while the selection is still being dragged.
		if (listening && !e.getValueIsAdjusting()) {
			loadData();
		}
	}

	/** Rows are chosen from a flat list, where several may be selected. */
	protected final boolean hasMultipleSelection() {
		return true;
	}

	/** The row object of the lead selected row, or null. */
	protected final Object getSelectedObject() {
		return table.getSelectedItem();
	}

	/** The row objects of the selected rows, in table order. */
	protected final List getSelection() {
		AncestorComponent view = table.getTable();
		if (!(view.getModel() instanceof Table)) {
			// Without a Table model there are no row objects; the empty list is immutable.
			return Collections.EMPTY_LIST;
		}
		List rows = ((Table) view.getModel()).getRows();
		int[] selected = view.getSelectedRows();
		List result = new ArrayList(selected.length);
		for (int i = 0; i < selected.length; i++) {
			// Converts each view row to its model row, as a sorter may reorder them.
			result.add(rows.get(view.convertRowIndexToModel(selected[i])));
		}
		return result;
	}

	/** Enables each registered action as it applies to the selection. */
	protected void loadData() {
		// Iterates over a copy, so registering an action during the update does not break the
		// loop.
		for (Iterator i = new ArrayList(actions).iterator(); i.hasNext();) {
			MenuAction action = (MenuAction) i.next();
			action.setEnabled(action.isAvailable());
		}
	}

	/** The action is enabled from now on as it applies to the selection. */
	public final void register(MenuAction action) {
		actions.add(action);
		// Enabled at once, even while not listening.
		action.setEnabled(action.isAvailable());
	}

	/** How many of the files the file table shows. */
	static int countVisible(FileTable table, Collection files) {
		int count = 0;
		for (Iterator i = files.iterator(); i.hasNext();) {
			// A file counts as shown when the model finds its row.
			if (((SortableModel) table.getModel()).indexOf(i.next()) >= 0) {
				count++;
			}
		}
		return count;
	}

	/** Selects the rows of the files. */
	static void selectRows(FileTable table, Collection files) {
		table.clearSelection();
		for (Iterator i = files.iterator(); i.hasNext();) {
			int row = ((SortableModel) table.getModel()).indexOf(i.next());
			table.addRowSelectionInterval(row, row);
		}
	}
}
