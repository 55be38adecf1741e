package calmelio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * The file types of an import: one {@link FileTypeEntry} (a name or <code>*.ext</code> pattern
 * with Text, Binary or Ignore) a row, filled by scanning the directory of the project root.
 */
final class FileListModel extends AbstractTableModel {
	private static final String[] COLUMNS = { "File", "Type" };

	private final ProjectRoot root;
	private final ReaderProvider readers;
	private final DialogDisplayer displayer;
	private final List entries = new ArrayList();
	private final Table scanned = Table.create(Collections.EMPTY_LIST, false);
	private SelectableColumnTable table;

	FileListModel(ProjectRoot root, ReaderProvider readers, DialogDisplayer displayer) {
		this.root = (ProjectRoot) Checks.requireNonNull(root);
		this.readers = (ReaderProvider) Checks.requireNonNull(readers);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
		// The scanner publishes its result into the table on the event thread.
		scanned.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				// Each scan result replaces all rows, so files added by addFile and types set by
				// setType are lost.
				entries.clear();
				entries.addAll(scanned.getRows());
				fireTableDataChanged();
			}
		});
	}

	/** The entries ({@link FileTypeEntry}), in row order. */
	List getEntries() {
		// This is a read-only view, but it is live and follows later changes to the rows.
		return Collections.unmodifiableList(entries);
	}

	SelectableColumnTable getTable() {
		// The table is created on first use and then reused.
		if (table == null) {
			table = SelectableColumnTable.create(this);
		}
		return table;
	}

	/** Adds the file by its name as a text file, unless it is listed already. */
	void addFile(File file) {
		// Duplicates are found by exact, case-sensitive name, not by path.
		for (int i = 0; i < entries.size(); i++) {
			if (((FileTypeEntry) entries.get(i)).getName().equals(file.getName())) {
				return;
			}
		}
		entries.add(new FileTypeEntry(file.getName(), FileTypeEntry.TEXT));
		fireTableDataChanged();
	}

	/** Gives the entries of the rows (model indexes) the type. */
	void setType(int[] rows, FileType type) {
		// The rows are model indexes. An index out of range throws.
		for (int i = 0; i < rows.length; i++) {
			((FileTypeEntry) entries.get(rows[i])).setType(type);
		}
		fireTableDataChanged();
	}

	/** Scans the directory of the root again, in the background; nothing without a directory. */
	void scan() {
		File directory = root.getDirectory();
		// Without a usable directory, the list is emptied and no scan starts.
		if (directory == null || !directory.isDirectory()) {
			entries.clear();
			fireTableDataChanged();
			return;
		}
		final FileTypeScanner scanner = new FileTypeScanner(directory, scanned, readers);
		// The thread is a daemon, so it never keeps the VM alive. Runtime exceptions are logged;
		// errors are not caught.
		Thread thread = new Thread("file type scan") {
			public void run() {
				try {
					scanner.execute(ProgressContext.getDefault(), null);
				}
				catch (RuntimeException e) {
					Checks.logException(e);
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	public int getRowCount() {
		return entries.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Object getValueAt(int row, int column) {
		FileTypeEntry entry = (FileTypeEntry) entries.get(row);
		// Column 0 shows the name, and any other column shows the type.
		return column == 0 ? entry.getName() : entry.getType().toString();
	}
}
