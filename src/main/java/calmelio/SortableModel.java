package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

/**
 * The table model of the files of a {@link RowModel}: name, revision and state of each file whose
 * name contains the search text.
 */
public final class SortableModel extends AbstractTableModel implements ChangeListener {
	private final RowModel rows;
	private final List visible = new ArrayList();
	private String filter = "";

	SortableModel(RowModel rows) {
		this.rows = (RowModel) Checks.requireNonNull(rows);
		// Registers first, then fills once, so the table starts filled and follows later changes.
		rows.addChangeListener(this);
		stateChanged(null);
	}

	public int getRowCount() {
		return visible.size();
	}

	public int getColumnCount() {
		return 3;
	}

	public String getColumnName(int column) {
		// Names must stay in the order of getValueAt: name, revision, state.
		return new String[] {"Name", "Revision", "State"}[column];
	}

	public Object getValueAt(int row, int column) {
		CvsFileEntry file = (CvsFileEntry) visible.get(row);
		return new Object[] {file.getFile().getName(), file.getRevision(), file.getStatus()}[column];
	}

	/** The row of the file, or -1 when it is not shown. */
	int indexOf(Object file) {
		return visible.indexOf(file);
	}

	/** Shows only the files whose name contains the text, ignoring case. */
	void setFilter(String text) {
		// Lower-cased once here, so each row check is a plain indexOf; an empty text shows every
		// file, and a null text throws NullPointerException.
		filter = text.toLowerCase();
		stateChanged(null);
	}

	public void stateChanged(ChangeEvent e) {
		// Rebuilt from scratch on every change, so removed files drop out.
		visible.clear();
		for (Iterator i = rows.getRows().iterator(); i.hasNext();) {
			CvsFileEntry file = (CvsFileEntry) i.next();
			if (file.getFile().getName().toLowerCase().indexOf(filter) >= 0) {
				visible.add(file);
			}
		}
		fireTableDataChanged();
	}
}
