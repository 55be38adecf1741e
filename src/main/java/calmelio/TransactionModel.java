package calmelio;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The transactions of the transactions window ({@link RevisionTransaction}), newest first, as the
 * rows of its upper table, and the transactions selected there, whose files the lower table shows.
 */
final class TransactionModel extends AbstractTableModel {
	private static final String[] COLUMNS = {"Date", "User", "Message", "Files"};

	private final List transactions;
	/**
	 * SimpleDateFormat keeps state while formatting, so each model has its own instance.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final List listeners = new ArrayList();
	private List selected = Collections.EMPTY_LIST;

	TransactionModel(List transactions) {
		// Copied, so sorting never reorders the caller's list.
		this.transactions = new ArrayList(transactions);
		// Newest first. Collections.sort is stable, so transactions with equal times keep their
		// incoming order.
		Collections.sort(this.transactions, new java.util.Comparator() {
			public int compare(Object o1, Object o2) {
				long t1 = ((RevisionTransaction) o1).getTime();
				long t2 = ((RevisionTransaction) o2).getTime();
				// Compares the values instead of subtracting them, since a long difference cast to
				// int could flip its sign.
				return t1 > t2 ? -1 : t1 < t2 ? 1 : 0;
			}
		});
	}

	public int getRowCount() {
		return transactions.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Object getValueAt(int row, int column) {
		RevisionTransaction transaction = getTransaction(row);
		switch (column) {
		case 0:
			return formatDate(transaction);
		case 1:
			// The files of a transaction share its author as path.
			return transaction.getPath();
		case 2:
			return transaction.getRevision();
		default:
			// The file count, as text.
			return String.valueOf(transaction.getChanges().size());
		}
	}

	public String formatDate(RevisionTransaction transaction) {
		return dateFormat.format(new Date(transaction.getTime()));
	}

	public RevisionTransaction getTransaction(int row) {
		return (RevisionTransaction) transactions.get(row);
	}

	public List getTransactions() {
		return Collections.unmodifiableList(transactions);
	}

	/** The selected transactions, in table order. */
	public List getSelected() {
		return selected;
	}

	public void setSelected(List selected) {
		// Copied, so later changes to the caller's list never show through getSelected.
		this.selected = Collections.unmodifiableList(new ArrayList(selected));
		// Iterates over a copy, so a listener may add listeners while being notified.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((SelectionListener) it.next()).selectionChanged();
		}
	}

	/** The listener is told when other transactions are selected. */
	public void addListener(SelectionListener listener) {
		listeners.add(Checks.requireNonNull(listener));
	}
}
