package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * The model of a list view ({@link AbstractViewBuilder}): the entries at its head and its items,
 * shown as the rows of its table; the host of the actions on the selected item.
 */
final class ListHost extends AbstractTableModel implements ActionHost, DeletableList, ListObserver {
	private final AncestorComponent table;
	private final List actions = new ArrayList();
	private final ObservableList items = new ObservableList(this);
	private final List entries = new ArrayList();

	ListHost(final AncestorComponent table) {
		this.table = (AncestorComponent) Checks.requireNonNull(table);
		// Every selection change recomputes the enabled state of the actions.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				updateActions();
			}
		});
	}

	/** Shows the entries ({@link NavigationEntry}s) first, then the items. */
	void show(List rows) {
		entries.clear();
		List content = new ArrayList();
		// Rows are split in their given order: navigation entries go on top, and everything else
		// becomes an item.
		for (Iterator it = rows.iterator(); it.hasNext();) {
			Object row = it.next();
			(row instanceof NavigationEntry ? entries : content).add(row);
		}
		items.clear();
		items.addAll(content);
		// Setting the model again makes the table read the new rows.
		table.setModel(this);
	}

	public void changed() {
		fireTableDataChanged();
		updateActions();
	}

	public int getRowCount() {
		return entries.size() + items.size();
	}

	public int getColumnCount() {
		return 1;
	}

	public Object getValueAt(int row, int column) {
		// Rows below the entry count are entries, so with 2 entries, row 5 is item 3.
		Object value = row < entries.size() ? entries.get(row) : items.get(row - entries.size());
		return value instanceof MenuAction ? ((MenuAction) value).getLabel() : String.valueOf(value);
	}

	public void addAction(MenuAction action) {
		actions.add(action);
		table.registerAction(action);
	}

	/** The selected item; <b>null</b> for none or for an entry. */
	public Object getSelectedItem() {
		int row = table.getSelectedRow();
		// No selection (-1) and entry rows both give null, because both are below the entry count.
		return row >= entries.size() && row < getRowCount() ? items.get(row - entries.size()) : null;
	}

	public AncestorComponent getComponent() {
		return table;
	}

	public ObservableList getItems() {
		return items;
	}

	private void updateActions() {
		// Only actions that are also navigation entries are updated; all others keep their state.
		for (Iterator it = actions.iterator(); it.hasNext();) {
			Object action = it.next();
			if (action instanceof NavigationEntry) {
				((NavigationEntry) action).update();
			}
		}
	}
}
