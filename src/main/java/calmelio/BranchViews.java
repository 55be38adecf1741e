package calmelio;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The model of a branch view: a table of branches ({@link RevisionItem}s of {@link BranchInfo}).
 */
abstract class BranchViews extends AbstractTableModel {

	static BranchViews modelOf(JTable view) {
		return (BranchViews) view.getModel();
	}

	/** The entry changed: the rows are drawn again, keeping the selection. */
	void entryChanged(RevisionItem entry) {
		// Every row is redrawn, not just the entry's row, because the entry's index is never
		// looked up.
		fireTableRowsUpdated(0, getRowCount() - 1);
	}
}
