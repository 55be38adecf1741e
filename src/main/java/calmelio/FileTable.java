package calmelio;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The table of the files of a tree-table view (the files of the selected directory).
 */
public class FileTable extends JTable {

	/** The model of a file table over the rows: their names, revisions and states. */
	static TableModel create(RowModel rows) {
		// Each call creates a new model over the given rows.
		return new SortableModel(rows);
	}
}
