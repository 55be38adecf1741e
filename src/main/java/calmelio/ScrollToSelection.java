package calmelio;

/**
 * Scrolls the file table of a {@link CvsTreePanel} to its first selected row.
 */
final class ScrollToSelection implements Runnable {
	private final CvsTreePanel panel;
	private final FileTable table;

	ScrollToSelection(CvsTreePanel panel, FileTable table) {
		this.panel = (CvsTreePanel) Checks.requireNonNull(panel);
		this.table = (FileTable) Checks.requireNonNull(table);
	}

	public void run() {
		int row = table.getSelectedRow();
		// -1 means nothing is selected, and nothing scrolls; column 0's cell brings the row into
		// view.
		if (row >= 0) {
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
	}
}
