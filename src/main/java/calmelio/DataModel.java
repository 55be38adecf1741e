package calmelio;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * The repository files of a working-copy directory as a table: each file's log ({@link FileLog})
 * from a recursive <tt>rlog</tt>, with its newest revision. It shows the files of the directory
 * itself, or with Files From Subdirectories those below it too, whose names contain the search
 * text.
 */
final class DataModel extends AbstractTableModel {
	private static final String[] COLUMNS = {"Name", "Directory", "Revision", "State", "Author", "Date"};

	private final BranchRef directory;
	private final String repositoryPath;
	private final ListSelectionModel selection = new DefaultListSelectionModel();
	/**
	 * Kept as given by setLogs, not copied; changes to that list show only after the next update.
	 */
	private List logs = new ArrayList();
	/**
	 * The logs that pass the filter; row indexes refer to this list, not to logs.
	 */
	private final List rows = new ArrayList();
	private boolean recursive;
	private String filter = "";

	DataModel(BranchRef directory, String repositoryPath) {
		this.directory = (BranchRef) Checks.requireNonNull(directory);
		this.repositoryPath = (String) Checks.requireNonNull(repositoryPath);
	}

	public BranchRef getDirectory() {
		return directory;
	}

	public String getRepositoryPath() {
		return repositoryPath;
	}

	/** The table of the shown files. */
	public TableModel getFiles() {
		return this;
	}

	public ListSelectionModel getSelectionModel() {
		return selection;
	}

	public void setLogs(List logs) {
		this.logs = logs;
		update();
	}

	public boolean isRecursive() {
		return recursive;
	}

	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
		update();
	}

	public void setFilter(String filter) {
		// Matching ignores case and surrounding spaces; an empty filter matches every name.
		this.filter = filter.trim().toLowerCase();
		update();
	}

	public FileLog getLog(int row) {
		return (FileLog) rows.get(row);
	}

	/**
	 * The local file of the repository file: the one the working copy lists, or else where it
	 * would be (its versioned state then is unknown).
	 */
	public FileEntry entryOf(FileLog log) {
		// "a/b/c.txt" descends into a and then b and looks for c.txt among b's files. If b is
		// missing, the walk stops at a and a File for a/b/c.txt is built below it.
		String[] names = relativePath(log).split("/");
		BranchRef dir = directory;
		int i = 0;
		for (; i < names.length - 1; i++) {
			BranchRef child = child(dir, names[i]);
			if (child == null) {
				break;
			}
			dir = child;
		}
		// i reaches the last name only when every directory on the way was found.
		if (i == names.length - 1) {
			for (Iterator it = dir.getFiles().iterator(); it.hasNext();) {
				FileEntry file = (FileEntry) it.next();
				if (file.getName().equals(names[i])) {
					return file;
				}
			}
		}
		File file = dir.getFile();
		for (; i < names.length; i++) {
			file = new File(file, names[i]);
		}
		return FileEntry.create(dir, file, null);
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Object getValueAt(int row, int column) {
		FileLog log = getLog(row);
		// The first revision is taken as the newest.
		Revision2 head = log.getRevisions().isEmpty() ? null : (Revision2) log.getRevisions().get(0);
		switch (column) {
		case 0:
			return log.getPath().getName();
		case 1:
			String path = relativePath(log);
			// "sub/dir/a.txt" gives "sub/dir"; a file directly in the directory gives "".
			return path.indexOf('/') < 0 ? "" : path.substring(0, path.lastIndexOf('/'));
		case 2:
			return head != null ? head.getNumber() : null;
		case 3:
			return head != null ? String.valueOf(head.getState()) : null;
		case 4:
			return head != null ? head.getAuthor() : null;
		default:
			// Column 5, the date, shown in the default locale's date and time style.
			return head != null ? DateFormat.getDateTimeInstance().format(new Date(head.getDate())) : null;
		}
	}

	private void update() {
		rows.clear();
		for (Iterator it = logs.iterator(); it.hasNext();) {
			FileLog log = (FileLog) it.next();
			String path = relativePath(log);
			// Without recursion only names with no '/' remain, that is the files of the directory
			// itself. The filter looks at the file name only, not its directory.
			if ((recursive || path.indexOf('/') < 0)
					&& log.getPath().getName().toLowerCase().indexOf(filter) >= 0) {
				rows.add(log);
			}
		}
		// Row indexes change here, so an old selection would point at other files.
		selection.clearSelection();
		fireTableDataChanged();
	}

	/** The path of the file below the listed directory. */
	private String relativePath(FileLog log) {
		// The +1 skips the '/' after the directory. Every log path must start with repositoryPath
		// + "/": "proj/src/a/b.txt" under "proj/src" gives "a/b.txt".
		return log.getPath().getPath().substring(repositoryPath.length() + 1);
	}

	private static BranchRef child(BranchRef dir, String name) {
		for (Iterator it = dir.getChildren().iterator(); it.hasNext();) {
			BranchRef child = (BranchRef) it.next();
			if (child.getName().equals(name)) {
				return child;
			}
		}
		return null;
	}
}
