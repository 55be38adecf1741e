/*
 * Holds the rows of a compare table. `all` keeps every change passed to setChanges, and `shown`
 * keeps the ones the filter accepts; when recursion is off, `shown` also keeps only files directly
 * under the root. FilesModel reads `shown` through a back reference, so rows, selection and the
 * file list all index into it. Each refresh rebuilds `shown`, fires a table data change, reselects
 * rows and then notifies the selection listeners.
 */
package calmelio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * The table of the Compare Repository Files window: the files ({@link RevisionChange}) with their
 * revisions at the tag and at the other tag, those the filter accepts, and with
 * {@link #setRecursive(boolean) recursion} the files of the subdirectories, too.
 */
final class CompareSource extends AncestorComponent implements FileSelection, RefreshableView {
	private final ToggleFilter filter;
	private final BranchRef root;
	/**
	 * Table rows index into `shown` only; `all` is the unfiltered input, kept so that filter or
	 * recursion changes can rebuild `shown`.
	 */
	private final List all = new ArrayList();
	private final List shown = new ArrayList();
	private final List listeners = new ArrayList();
	private boolean recursive = true;

	/**
	 * @param root the working-copy directory the files are keyed below
	 */
	CompareSource(ToggleFilter filter, BranchRef root, String leftLabel, String rightLabel) {
		// The model is built before this object exists, so its back reference is set just after
		// the super call; until then it reports zero rows.
		super(new FilesModel(new String[] {"File", leftLabel, rightLabel, "State"}));
		((FilesModel) getModel()).source = this;
		this.filter = (ToggleFilter) Checks.requireNonNull(filter);
		this.root = (BranchRef) Checks.requireNonNull(root);
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Listeners are told only once the selection stops adjusting, not on every step of
				// a mouse drag.
				if (!e.getValueIsAdjusting()) {
					fireSelectionChanged();
				}
			}
		});
	}

	/** Shows these files, those the filter accepts. */
	public void setChanges(List changes) {
		all.clear();
		all.addAll(changes);
		// New changes drop the current selection.
		refresh(false);
	}

	public boolean isRecursive() {
		return recursive;
	}

	/** Whether the files of subdirectories are shown, too. */
	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
		refresh(true);
	}

	public void refresh(boolean keepSelection) {
		// The selection is read before `shown` is cleared, because getSelection maps rows through
		// `shown`.
		List selection = keepSelection ? getSelection() : new ArrayList();
		shown.clear();
		for (Iterator it = all.iterator(); it.hasNext();) {
			RevisionChange change = (RevisionChange) it.next();
			// When not recursive, a change is shown only if its file's parent is the root, so
			// files in subdirectories are hidden.
			if (filter.accept(change) && (recursive || change.getFile().getParent().isRoot())) {
				shown.add(change);
			}
		}
		getDataModel().fireTableDataChanged();
		for (int i = 0; i < shown.size(); i++) {
			// fireTableDataChanged clears the table's selection, so rows whose change equals a
			// previously selected one are selected again here.
			if (selection.contains(shown.get(i))) {
				addRowSelectionInterval(i, i);
			}
		}
		// Listeners are told even when the selection ends up empty.
		fireSelectionChanged();
	}

	public void addListener(SelectionListener listener) {
		listeners.add(Checks.requireNonNull(listener));
	}

	public boolean hasSelection() {
		return getSelectedRowCount() > 0;
	}

	/** The selected {@link RevisionChange}s. */
	public List getSelection() {
		List selection = new ArrayList();
		int[] rows = getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			// Selected rows are view indexes; with a sorted view, view row 0 may be model row 2,
			// which is the index into `shown`.
			selection.add(shown.get(convertRowIndexToModel(rows[i])));
		}
		return selection;
	}

	/** The local files of the selected files. */
	public Collection collectFiles(boolean recurse, boolean includeHidden) {
		List files = new ArrayList();
		for (Iterator it = getSelection().iterator(); it.hasNext();) {
			// Each local file is the change's path resolved against the root's directory.
			files.add(new File(root.getFile(), ((RevisionChange) it.next()).getFile().getPath()));
		}
		return files;
	}

	private void fireSelectionChanged() {
		// Iterating over a copy lets a listener add listeners while being notified.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((SelectionListener) it.next()).selectionChanged();
		}
	}

	private static final class FilesModel extends AbstractTableModel {
		private final String[] columns;
		CompareSource source;

		FilesModel(String[] columns) {
			this.columns = columns;
		}

		public int getRowCount() {
			// Returns zero while `source` is still unset during construction.
			return source != null ? source.shown.size() : 0;
		}

		public int getColumnCount() {
			return columns.length;
		}

		public String getColumnName(int column) {
			return columns[column];
		}

		public Object getValueAt(int row, int column) {
			RevisionChange change = (RevisionChange) source.shown.get(row);
			switch (column) {
			case 0:
				return change.getFile().getPath();
			case 1:
				return change.getOldRevision();
			case 2:
				return change.getNewRevision();
			default:
				// A FILE kind is shown as "unchanged"; any other kind shows its own text.
				return change.getKind() == EntryKind.FILE ? "unchanged" : change.getKind().toString();
			}
		}
	}
}
