package calmelio;

import javax.swing.table.TableModel;

/**
 * A table model whose columns are identified by name, so stored column widths can be matched
 * again.
 */
public interface ColumnTableModel extends TableModel {

	/**
	 * The table component showing this model.
	 */
	AncestorComponent getData();
}
