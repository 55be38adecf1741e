package calmelio;

/**
 * Copy Selected Transaction Information: puts the text the transactions table shows for the
 * selected transactions on the clipboard.
 */
final class CopyTransactionsAction extends MenuAction implements SelectionListener {
	private final TransactionPanel panel;

	CopyTransactionsAction(TransactionPanel panel) {
		this.panel = (TransactionPanel) Checks.requireNonNull(panel);
		panel.addListener(this);
	}

	public boolean isAvailable() {
		// Any selection enables copying; the text then covers every selected transaction.
		return !panel.getSelectedTransactions().isEmpty();
	}

	public void selectionChanged() {
		setEnabled(isAvailable());
	}

	public void perform() {
		// Copies the text the panel builds for its selection.
		UiUtil.copyToClipboard(panel.getSelectedText());
	}
}
