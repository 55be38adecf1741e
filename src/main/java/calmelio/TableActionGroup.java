package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * The row actions of a table: gives them the row objects selected in the table and, while
 * tracking, enables each registered action whenever the selection changes.
 */
public final class TableActionGroup implements RevisionSelection, ListSelectionListener {
	private final AncestorComponent table;
	private final List actions = new ArrayList();
	private boolean tracking;

	public TableActionGroup(AncestorComponent table) {
		this.table = (AncestorComponent) Checks.requireNonNull(table);
	}

	public AncestorComponent getTable() {
		return table;
	}

	public AbstractTableModel getDataModel() {
		return table.getDataModel();
	}

	/**
	 * Switches updating the registered actions on selection changes on or off; switching on
	 * updates them at once.
	 */
	public void setTracking(boolean tracking) {
		// Returning when nothing changes keeps the listener from being added twice.
		if (this.tracking == tracking) {
			return;
		}
		this.tracking = tracking;
		if (tracking) {
			table.getSelectionModel().addListSelectionListener(this);
			// The selection may have changed while tracking was off, so the actions are brought up
			// to date now.
			updateActions();
		} else {
			table.getSelectionModel().removeListSelectionListener(this);
		}
	}

	/** Adds an action whose enabled state follows the selection. */
	public void register(MenuAction action) {
		actions.add(Checks.requireNonNull(action));
		// Set at once, so the action matches the current selection before the next change.
		action.setEnabled(action.isAvailable());
	}

	public void updateActions() {
		for (Iterator it = actions.iterator(); it.hasNext();) {
			final MenuAction action = (MenuAction) it.next();
			action.setEnabled(action.isAvailable());
		}
	}

	public void valueChanged(ListSelectionEvent event) {
		// Skips the events sent while a drag is still changing the selection; the actions are
		// updated once it ends.
		if (event.getValueIsAdjusting()) {
			return;
		}
		updateActions();
	}

	/**
	 * The row object of the lead selected row, or null when no row is selected.
	 */
	public Object getSelectedItem() {
		final int row = table.getSelectedRow();
		final TableModel model = table.getModel();
		// getSelectedRow gives -1 when nothing is selected, and only a Table model holds row
		// objects.
		if (row < 0 || !(model instanceof Table)) {
			return null;
		}
		// A sorter can reorder the rows, so the view row is converted to the model row before the
		// lookup.
		return ((Table) model).getRows().get(table.convertRowIndexToModel(row));
	}

	/** The single selected row object, or null when none or several rows are selected. */
	public Object getRevision() {
		return getEntryCount() == 1 ? getSelectedItem() : null;
	}

	/** The row objects of all selected rows, in view order. */
	public Collection getEntries() {
		final List entries = new ArrayList();
		final TableModel model = table.getModel();
		if (!(model instanceof Table)) {
			return entries;
		}
		final List rows = ((Table) model).getRows();
		final int[] selected = table.getSelectedRows();
		for (int i = 0; i < selected.length; i++) {
			// Each view row is converted to its model row, as the sorter may reorder them.
			entries.add(rows.get(table.convertRowIndexToModel(selected[i])));
		}
		return entries;
	}

	public int getEntryCount() {
		return table.getSelectedRowCount();
	}
}
