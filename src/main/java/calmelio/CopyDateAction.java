package calmelio;

/**
 * Copy Transaction Date: puts the date of the selected transaction on the clipboard.
 */
final class CopyDateAction extends MenuAction implements SelectionListener {
	private final TransactionPanel panel;

	CopyDateAction(TransactionPanel panel) {
		this.panel = (TransactionPanel) Checks.requireNonNull(panel);
		panel.addListener(this);
	}

	public boolean isAvailable() {
		// Enabled only for exactly one selected transaction, the one whose date is copied.
		return panel.getSelectedTransactions().size() == 1;
	}

	public void selectionChanged() {
		setEnabled(isAvailable());
	}

	public void perform() {
		// get(0) relies on isAvailable having allowed exactly one selected transaction.
		UiUtil.copyToClipboard(panel.getModel().formatDate((RevisionTransaction) panel.getSelectedTransactions().get(0)));
	}
}
