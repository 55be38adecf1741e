package calmelio;

import javax.swing.table.TableModel;

/**
 * Copy Selected Information: puts the shown columns of the selected rows on the clipboard, a
 * line for each row with its values separated by tabs.
 */
final class CopyInfoAction extends FileSelectionAction {
	private final ActionDispatcher selection;
	private final TableModel table;

	CopyInfoAction(ActionDispatcher selection, TableModel table) {
		super(selection);
		this.selection = selection;
		this.table = (TableModel) Checks.requireNonNull(table);
		selection.addListener(this);
	}

	protected boolean isEnabled(SelectionContext context) {
		return selection.hasSelection();
	}

	protected void perform(SelectionContext context) {
		StringBuffer text = new StringBuffer();
		for (int row = 0; row < table.getRowCount(); row++) {
			// Rows stay in table order and are copied only if their log is selected; the model
			// must be a DataModel.
			if (!selection.getSelectedLogs().contains(((DataModel) table).getLog(row))) {
				continue;
			}
			for (int column = 0; column < table.getColumnCount(); column++) {
				Object value = table.getValueAt(row, column);
				// Tabs go only between values, and null becomes an empty field; for example a,
				// null, c gives a, tab, tab, c.
				text.append(column > 0 ? "\t" : "").append(value != null ? value : "");
			}
			text.append('\n');
		}
		UiUtil.copyToClipboard(text.toString());
	}
}
