package calmelio;

import javax.swing.JTable;

/**
 * Copy Selected (File) Information: puts the text the table shows for the selected files on the
 * clipboard.
 */
final class CopyFilesAction extends FileSelectionAction {
	private final JTable table;

	/**
	 * @param table the table that shows the selection
	 */
	CopyFilesAction(FileSelection selection, JTable table) {
		super(selection);
		this.table = (JTable) Checks.requireNonNull(table);
		// Registered so that the enabled state follows the selection.
		selection.addListener(this);
	}

	protected boolean isEnabled(SelectionContext context) {
		return ((FileSelection) context).hasSelection();
	}

	protected void perform(SelectionContext context) {
		// The text comes from the table, not from the context passed in.
		UiUtil.copyToClipboard(TransactionTable.textOf(table));
	}
}
