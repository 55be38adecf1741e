package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The upper table of the transactions window: once active, the transactions selected in it are
 * those of the {@link TransactionModel}, whose files the lower table shows.
 */
final class TransactionPanel implements SelectionContext {
	private final AncestorComponent table;
	private final TransactionModel model;
	private final List listeners = new ArrayList();
	private boolean active;

	TransactionPanel(AncestorComponent table) {
		this.table = (AncestorComponent) Checks.requireNonNull(table);
		// The table's model must be a TransactionModel; any other model fails here with a
		// ClassCastException.
		this.model = (TransactionModel) table.getModel();
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Ignored while inactive and while a mouse drag is still adjusting the selection;
				// only the settled selection counts.
				if (active && !e.getValueIsAdjusting()) {
					// The model goes first, so its listeners (the lower table) are up to date
					// before this panel's listeners run.
					model.setSelected(getSelectedTransactions());
					for (int i = 0; i < listeners.size(); i++) {
						((SelectionListener) listeners.get(i)).selectionChanged();
					}
				}
			}
		});
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Read-only, the table takes no input. */
	public void setReadOnly(boolean readOnly) {
		table.setEnabled(!readOnly);
	}

	public void addListener(SelectionListener listener) {
		listeners.add(Checks.requireNonNull(listener));
	}

	public TransactionModel getModel() {
		return model;
	}

	/** The selected transactions ({@link RevisionTransaction}), in table order. */
	public List getSelectedTransactions() {
		List selection = new ArrayList();
		int[] rows = table.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			// View rows are converted to model rows, so a sorted table still maps to the right
			// transaction.
			selection.add(model.getTransaction(table.convertRowIndexToModel(rows[i])));
		}
		return selection;
	}

	/** The text the table shows in the selected rows, a line each with tab separated cells. */
	public String getSelectedText() {
		return TransactionTable.textOf(table);
	}
}
