package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the rows and columns a diff has matched into regions.
 */
public final class RangeResults {

	private RangeResults() {
	}

	/**
	 * Rows and columns not marked as used are changes. The used ones pair up in order.
	 *
	 * @return the non-null regions of the factory, in order
	 */
	public static List build(boolean[] usedRows, boolean[] usedColumns, RegionFactory factory) {
		final List result = new ArrayList();
		int row = 0;
		int column = 0;
		// Alternates runs of paired used entries with change runs until both arrays are consumed.
		while (row < usedRows.length || column < usedColumns.length) {
			final int firstRow = row;
			final int firstColumn = column;
			if (row < usedRows.length && column < usedColumns.length && usedRows[row] && usedColumns[column]) {
				// Used rows pair with used columns one by one, e.g. rows 2..4 with columns 5..7.
				while (row < usedRows.length && column < usedColumns.length && usedRows[row] && usedColumns[column]) {
					row++;
					column++;
				}
				add(result, factory.emptyRegion(firstRow, row - 1, firstColumn, column - 1));
				continue;
			}
			// Unused rows, and rows left over once the columns run out, join the change.
			while (row < usedRows.length && (!usedRows[row] || column >= usedColumns.length)) {
				row++;
			}
			while (column < usedColumns.length && (!usedColumns[column] || row >= usedRows.length)) {
				column++;
			}
			// Either side may be empty: rows 3..2 with columns 4..6 is a pure insertion, last
			// below first.
			add(result, factory.newRegion(firstRow, row - 1, firstColumn, column - 1));
		}
		return result;
	}

	private static void add(List result, DiffHunk region) {
		if (region != null) {
			result.add(region);
		}
	}
}
