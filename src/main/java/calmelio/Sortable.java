package calmelio;

import javax.swing.table.TableCellRenderer;

/**
 * A table column that can sort its rows and paint its cells.
 */
public interface Sortable {

	/**
	 * Compares two row values of this column.
	 */
	int compare(Object left, Object right, boolean ascending);

	/**
	 * Paints this column's cells; compare decides their order.
	 */
	TableCellRenderer getRenderer();

	/**
	 * Adjusts the row height for this column's cells, or null for the standard height.
	 */
	HeightAdjuster getHeightAdjuster();
}
