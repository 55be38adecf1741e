package calmelio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * The lower table of the transactions window: the files ({@link RevisionChange}) of the selected
 * transactions, in the sorter's order, with their revisions before and after the transaction.
 */
final class TransactionTable extends AncestorComponent implements FileSelection, ActionHandler.ActionItem {
	private static final String[] COLUMNS = {"File", "Old Revision", "New Revision", "Branch"};

	private final List changes = new ArrayList();
	private final List transactions = new ArrayList();
	private final List listeners = new ArrayList();

	TransactionTable(final TransactionModel model, final Comparator sorter) {
		super(new ChangesModel());
		((ChangesModel) getModel()).table = this;
		model.addListener(new SelectionListener() {
			public void selectionChanged() {
				// changes and transactions are parallel lists: entry i of each belongs together.
				// collectFiles depends on this.
				changes.clear();
				transactions.clear();
				for (Iterator it = model.getSelected().iterator(); it.hasNext();) {
					RevisionTransaction transaction = (RevisionTransaction) it.next();
					List files = new ArrayList(transaction.getChanges());
					// Files are sorted within each transaction; the transactions keep the order of
					// the upper table's selection.
					Collections.sort(files, sorter);
					for (Iterator f = files.iterator(); f.hasNext();) {
						changes.add(f.next());
						transactions.add(transaction);
					}
				}
				// JTable clears its selection on a full data change, so the listeners below see an
				// empty selection.
				getDataModel().fireTableDataChanged();
				fireSelectionChanged();
			}
		});
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Waits until a mouse drag is finished, so listeners get notified once per
				// selection.
				if (!e.getValueIsAdjusting()) {
					fireSelectionChanged();
				}
			}
		});
	}

	/** While not editable the table takes no input. */
	public void setEditable(boolean editable) {
		setEnabled(editable);
	}

	public void addListener(SelectionListener listener) {
		listeners.add(Checks.requireNonNull(listener));
	}

	public boolean hasSelection() {
		return getSelectedRowCount() > 0;
	}

	/** The selected {@link RevisionChange}s. */
	public List getSelection() {
		List selection = new ArrayList();
		int[] rows = getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			selection.add(changes.get(convertRowIndexToModel(rows[i])));
		}
		return selection;
	}

	/**
	 * The revisions of the selected file from the earliest to the latest of its selected changes;
	 * <b>null</b> unless the selected changes are of one file with a revision.
	 */
	public Object getValue() {
		RevisionRange range = null;
		for (Iterator it = getSelection().iterator(); it.hasNext();) {
			RevisionChange change = (RevisionChange) it.next();
			// The first change with a revision starts the range. A leading change without any
			// revision, or a change of another file, gives null.
			if (range == null && (change.getOldRevision() != null || change.getNewRevision() != null)) {
				range = new RevisionRange(RepositoryPath.fromPath(change.getFile().getPath()), change.getOldRevision(),
						change.getNewRevision(), false);
			} else if (range == null || !range.getPath().equals(change.getFile().getPath())) {
				return null;
			} else {
				// Widens the range to include this change's revisions.
				range.update(change.getOldRevision(), change.getNewRevision(), false);
			}
		}
		// Null for an empty selection.
		return range;
	}

	/** The handler is enabled from now on as it applies to the selected files. */
	public void setHandler(final MenuAction handler) {
		addListener(new SelectionListener() {
			public void selectionChanged() {
				handler.setEnabled(handler.isAvailable());
			}
		});
		// Applies the current selection at once; the listener above applies later changes.
		handler.setEnabled(handler.isAvailable());
	}

	/** The local files of the selected changes. */
	public Collection collectFiles(boolean recurse, boolean includeHidden) {
		List files = new ArrayList();
		int[] rows = getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			int row = convertRowIndexToModel(rows[i]);
			// Each path is resolved against the repository directory of its own transaction, so
			// selecting files from several transactions still gives correct files.
			File root = ((RevisionTransaction) transactions.get(row)).getRepository().getFile();
			files.add(new File(root, ((RevisionChange) changes.get(row)).getFile().getPath()));
		}
		return files;
	}

	private void fireSelectionChanged() {
		// Iterates over a copy, so a listener may add listeners while being notified.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((SelectionListener) it.next()).selectionChanged();
		}
	}

	/** The text the table shows in the selected rows, a line each with tab separated cells. */
	static String textOf(JTable table) {
		StringBuffer text = new StringBuffer();
		int[] rows = table.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			for (int column = 0; column < table.getColumnCount(); column++) {
				if (column > 0) {
					text.append('\t');
				}
				// Reads through the table, so cells come in view column order and show what the
				// user sees.
				Object value = table.getValueAt(rows[i], column);
				// Null cells become empty text.
				text.append(value != null ? value.toString() : "");
			}
			// Every line, the last included, ends in a newline; an empty selection gives "".
			text.append('\n');
		}
		return text.toString();
	}

	private static final class ChangesModel extends AbstractTableModel {
		TransactionTable table;

		public int getRowCount() {
			// Zero until the constructor has set table.
			return table != null ? table.changes.size() : 0;
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		public Object getValueAt(int row, int column) {
			RevisionChange change = (RevisionChange) table.changes.get(row);
			switch (column) {
			case 0:
				return change.getFile().getPath();
			case 1:
				return change.getOldRevision();
			case 2:
				return change.getNewRevision();
			default:
				return change.getBranch();
			}
		}
	}
}
