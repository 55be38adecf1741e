package calmelio;

/**
 * Copy Selected File Information: puts the text the table shows for the selected files on the
 * clipboard.
 */
final class CopyFilesAction extends FileSelectionAction {
	private final TransactionTable table;

	CopyFilesAction(TransactionTable table) {
		super(table);
		this.table = table;
		table.addListener(this);
	}

	protected boolean isEnabled(SelectionContext context) {
		return ((FileSelection) context).hasSelection();
	}

	protected void perform(SelectionContext context) {
		UiUtil.showPath(TransactionTable.textOf(table));
	}
}
