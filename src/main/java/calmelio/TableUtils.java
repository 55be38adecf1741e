package calmelio;

import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;

/**
 * Selecting rows of tables by row object or index.
 */
public final class TableUtils {

	private TableUtils() {
	}

	/** Selects the given view row alone and scrolls it into view; an invalid row is ignored. */
	public static void selectRow(JTable table, int row) {
		// The row is a view index, so it is checked against the view's row count.
		if (row < 0 || row >= table.getRowCount()) {
			return;
		}
		table.getSelectionModel().setSelectionInterval(row, row);
		// The rectangle of the first cell, with spacing, scrolls the row vertically into view.
		table.scrollRectToVisible(table.getCellRect(row, 0, true));
	}

	/** Selects the row of the given object alone; nothing happens if it is not shown. */
	public static void selectItem(JTable table, Object item) {
		selectRow(table, viewRowOf(table, item));
	}

	/** Selects the rows of the given objects; objects that are not shown are skipped. */
	public static void selectItems(JTable table, List items) {
		table.clearSelection();
		for (Iterator it = items.iterator(); it.hasNext();) {
			final int row = viewRowOf(table, it.next());
			if (row >= 0) {
				// Adds to the selection; with a single selection model each call replaces the one
				// before.
				table.getSelectionModel().addSelectionInterval(row, row);
			}
		}
	}

	/** The view row of the object in a {@link Table}, or -1. */
	private static int viewRowOf(JTable table, Object item) {
		if (!(table.getModel() instanceof Table)) {
			return -1;
		}
		// Found by equals; the first matching row wins.
		final int modelRow = ((Table) table.getModel()).getRows().indexOf(item);
		// A row the sorter filters out converts to -1.
		return modelRow < 0 ? -1 : table.convertRowIndexToView(modelRow);
	}
}
