/*
 * Builds the transactions window from the transactions it is given. The list goes into a
 * TransactionModel that backs the upper table, and TransactionsMenu is built from that table and
 * model. It supplies the lower table, the popups, the menu bar and the toolbar. createPanel stacks
 * the two tables in a vertical split. The window's show and hide steps are passed on to the
 * actions.
 */
package calmelio;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * The transactions window: the transactions of a working-copy directory in the upper table, the
 * files of the selected ones in the lower table, and the actions of {@link TransactionsMenu}.
 */
final class TransactionsWindow extends DialogSource {
	private final BranchRef directory;
	private final ActionContext2 context;
	private final AncestorComponent transactions;
	private final TransactionsMenu actions;

	TransactionsWindow(List transactionList, BranchRef directory, ActionContext2 context) {
		super(context.getDialogDisplayer());
		this.directory = directory;
		this.context = context;
		TransactionModel model = new TransactionModel(transactionList);
		transactions = new AncestorComponent(model);
		// getWindow is called only when the close item is performed, not while the window is being
		// built.
		actions = TransactionsMenu.create(transactions, model, directory, new MenuAction() {
			public void perform() {
				getWindow().requestClose();
			}
		}, context, getDisplayer());
		// The upper table gets the context popup and the lower table gets the other popup.
		transactions.setComponentPopupMenu(actions.createContextPopup());
		actions.getTable().setComponentPopupMenu(actions.createPopupMenu());
	}

	protected JComponent createPanel() {
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(transactions),
				new JScrollPane(actions.getTable()));
		// A weight of 0.5 gives each table half of any height the split gains or loses.
		split.setResizeWeight(0.5);
		split.setPreferredSize(new Dimension(700, 500));
		return split;
	}

	protected JMenuBar createMenuBar() {
		return WindowMenuBuilder.attach(actions.createMenuBar(null), context.getApplication().getIconManager());
	}

	protected JComponent createContent() {
		return actions.createToolbar();
	}

	protected void onAttached() {
		getWindow().setTitle("Transactions: " + directory.getName());
		super.onAttached();
	}

	protected void onShow() {
		super.onShow();
		// The actions start after the window's own show steps and stop before its hide steps, in
		// the reverse order.
		actions.onShow();
	}

	protected void onHide() {
		actions.onHide();
		super.onHide();
	}
}
