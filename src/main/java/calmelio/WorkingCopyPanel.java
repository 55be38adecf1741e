package calmelio;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The files of the open project in a main window: the directory tree of the working copy on the
 * left, the files of the selected directory with their CVS state (from CVS/Entries) on the
 * right. It is the {@link ActionContext} of the window's file actions, which work on the
 * selected files, or else on the selected directory.
 */
public final class WorkingCopyPanel extends AbstractTableModel
		implements ActionContext, BranchView, ExecContext, CompletionHandler, NodeModel, NodeViewProvider, NodeView {
	/**
	 * In the order getValueAt uses: 0 name, 1 status, 2 revision, 3 sticky tag, and any other
	 * index the remote state.
	 */
	private static final String[] COLUMNS = { "Name", "Status", "Revision", "Sticky Tag", "Remote State" };

	private final MainFrame frame;
	private final FramePanels panels;
	private final List listeners = new ArrayList();
	/**
	 * Starts without a root, so the tree is empty until a workspace with a root directory is set.
	 */
	private final DefaultTreeModel treeModel = new DefaultTreeModel(null);
	private final JTree tree = new JTree(treeModel);
	/**
	 * This panel is the table's model, so every change to files must be followed by a table model
	 * event.
	 */
	private final JTable table = new JTable(this);
	private final JSplitPane component;
	private Workspace workspace;
	private ProjectNode projectRoot;
	/** The files ({@link FileEntry}) of the selected directory, as shown in the table. */
	private List files = new ArrayList();
	/** Whether the table lists the files of the subdirectories too (View|Files From Subdirectories). */
	private boolean recursive;
	/** Whether the table lists the unchanged files too (View|Unchanged Files). */
	private boolean showUnchanged = true;

	public WorkingCopyPanel(MainFrame frame, FramePanels panels) {
		this.frame = (MainFrame) Checks.requireNonNull(frame);
		this.panels = (FramePanels) Checks.requireNonNull(panels);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(new DefaultTreeCellRenderer() {
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
					boolean expanded, boolean leaf, int row, boolean hasFocus) {
				super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
				BranchRef directory = directoryOf(value);
				if (directory != null) {
					// A directory without a parent shows the name of its file; the others show
					// their own name.
					setText(directory.getParent() == null ? directory.getFile().getName() : directory.getName());
				}
				return this;
			}
		});
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				showFiles();
			}
		});
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Reacts only once the selection settles, not at each step of a drag.
				if (!e.getValueIsAdjusting()) {
					selectionChanged();
				}
			}
		});
		// A double-click on a file opens it.
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Double-clicks with other mouse buttons do nothing.
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
					WorkingCopyPanel.this.panels.perform(ActionIds.OPEN);
				}
			}
		});
		component = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), new JScrollPane(table));
		// The tree gets 30% of any extra width when the split pane grows, and the table gets the
		// rest.
		component.setResizeWeight(0.3);
	}

	public JComponent getComponent() {
		return component;
	}

	/**
	 * Shows the working copy of the workspace (none for <b>null</b>) and reads its files in the
	 * window's task queue.
	 */
	public void setWorkspace(Workspace workspace) {
		this.workspace = workspace;
		// Cleared first, so the old project's tree and files disappear even when the new workspace
		// has no root directory.
		projectRoot = null;
		treeModel.setRoot(null);
		showFiles();
		if (workspace != null && workspace.getRootFile() != null) {
			// A workspace without a root directory leaves the view empty, and getWorkspace then
			// returns null.
			projectRoot = ProjectNode.createRoot(BranchRef.create(null, workspace.getRootFile(), null))
					.getProjectRoot();
			reload();
		}
	}

	/**
	 * Reads the directories and CVS entries of the working copy again in the window's task queue.
	 */
	public void reload() {
		if (projectRoot == null) {
			return;
		}
		// Read here, on the calling thread, so the task scans this root even if another workspace
		// is set before it runs.
		final BranchRef root = projectRoot.getDirectory();
		// The window shows the result once the scan is done (see MainFrame#refreshStatus).
		frame.getTaskQueue().submit(new ActionRequest() {
			public void execute(Event event, CancelFlag cancelFlag) {
				frame.getProgressSink().execute(false, DefaultTargetSet.of(root), event, cancelFlag);
			}
		});
	}

	/**
	 * Shows the directories and files as the last scan left them, keeping the selected directory.
	 * Must run on the event thread.
	 */
	public void update() {
		if (projectRoot != null) {
			rebuildTree();
		}
	}

	/** View|Files From Subdirectories: lists the files of the subdirectories of the selected directory, too. */
	public MenuAction createRecursiveAction() {
		return new ViewToggle(false) {
			void apply(boolean selected) {
				recursive = selected;
			}
		};
	}

	/** View|Unchanged Files: lists the unchanged files, too; off, only the changed files are listed. */
	public MenuAction createUnchangedAction() {
		return new ViewToggle(true) {
			void apply(boolean selected) {
				showUnchanged = selected;
			}
		};
	}

	/** A check item of the View menu that changes which files the table lists. */
	private abstract class ViewToggle extends MenuAction {
		ViewToggle(boolean selected) {
			// Each toggle starts in the state of the field it drives: recursive off, showUnchanged
			// on.
			setPersistent(true);
			setSelected(selected);
		}

		abstract void apply(boolean selected);

		public void perform() {
			// The field is set before the file list is rebuilt from it.
			apply(isSelected());
			showFiles();
		}
	}

	/** The files shown in the table ({@link FileEntry}). */
	public List getFiles() {
		return files;
	}

	/** The workspace shown, or <b>null</b>. */
	public Workspace getWorkspace() {
		// Also null while the workspace set has no root directory.
		return projectRoot != null ? workspace : null;
	}

	/** Selects the listed files with these names; an empty collection keeps the selection. */
	public void selectFiles(java.util.Collection names) {
		if (names.isEmpty()) {
			return;
		}
		table.clearSelection();
		for (int i = 0; i < files.size(); i++) {
			// Matches by name only, so in the recursive view all listed files with that name are
			// selected, whatever their directory.
			if (names.contains(((FileEntry) files.get(i)).getName())) {
				table.addRowSelectionInterval(i, i);
			}
		}
	}

	/** The selected files ({@link FileEntry}), in table order; empty if none is selected. */
	public Set getSelectedFiles() {
		Set selection = new LinkedHashSet();
		int[] rows = table.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			// Row numbers index files directly, which holds while the table has no row sorter.
			selection.add(files.get(rows[i]));
		}
		return selection;
	}

	/** The files of the whole working copy ({@link FileEntry}), as the last scan left them. */
	public List getAllFiles() {
		List all = new ArrayList();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
		// Visits every directory breadth first; with no tree the loop does not run.
		for (Enumeration e = root != null ? root.breadthFirstEnumeration() : null; e != null && e.hasMoreElements();) {
			all.addAll(directoryOf(e.nextElement()).getFiles());
		}
		return all;
	}

	/** Selects the directory of the file in the tree and the file in the table. */
	public void selectFile(FileEntry file) {
		// Selecting another directory rebuilds files through showFiles, so the row is looked up
		// only afterwards.
		select(file.getParent());
		int row = files.indexOf(file);
		// -1 when the file is not listed, for example an unchanged file the view hides.
		if (row >= 0) {
			table.setRowSelectionInterval(row, row);
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
	}

	/** The node of the selected directory, the project root when none is selected. */
	public ProjectNode getSelectedNode() {
		TreePath path = tree.getSelectionPath();
		// Falls back to the project root when nothing is selected or the node holds no
		// ProjectNode.
		if (path != null && ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject() instanceof ProjectNode) {
			return (ProjectNode) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		}
		return projectRoot;
	}

	// ActionContext

	public void addListener(ContextListener listener) {
		listeners.add(Checks.requireNonNull(listener));
	}

	/** Busy while the window runs a task. */
	public boolean isBusy() {
		return !frame.isIdle();
	}

	/** A file view has no caret. */
	public boolean hasBoundary() {
		return false;
	}

	public BranchView getBranchView() {
		return this;
	}

	public ExecContext getExecContext() {
		return this;
	}

	public CompletionHandler getCompletionHandler() {
		return this;
	}

	/** After an operation the files are read again, completed or not. */
	public boolean restore(boolean completed, DialogDisplayer displayer) {
		// The completed flag is not used; the files are read again either way.
		reload();
		return true;
	}

	// BranchView

	/** Selects the directory in the tree, if the tree shows it. */
	public void select(BranchRef branch) {
		// findNode compares by identity, so branch must be the same object the tree holds.
		DefaultMutableTreeNode node = findNode(branch);
		if (node != null) {
			TreePath path = new TreePath(node.getPath());
			tree.setSelectionPath(path);
			tree.scrollPathToVisible(path);
		}
	}

	// NodeModel, NodeView: the listed files, for Edit|Select Changed Files

	public Collection getNodes() {
		return files;
	}

	public NodeView getView() {
		return this;
	}

	/** Selects the listed files among the nodes. */
	public void select(List nodes) {
		table.clearSelection();
		for (int i = 0; i < files.size(); i++) {
			if (nodes.contains(files.get(i))) {
				table.addRowSelectionInterval(i, i);
			}
		}
	}

	public boolean requestFocusInWindow() {
		return table.requestFocusInWindow();
	}

	// Table model of the files

	public int getRowCount() {
		return files.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Object getValueAt(int row, int column) {
		FileEntry file = (FileEntry) files.get(row);
		switch (column) {
		case 0:
			// In the recursive view the name carries its path below the selected directory.
			return recursive ? relativeName(file) : file.getDisplayName();
		case 1:
			return file.getStatus().getLabel();
		case 2:
			return file.getRevision();
		case 3:
			return file.getStickyTag();
		default:
			// The cell stays empty until a remote state is known.
			return file.getState() != null ? file.getState().getLabel() : null;
		}
	}

	/** Shows the remote states that the file markers set on the listed files. */
	public void statesChanged() {
		if (!files.isEmpty()) {
			// The rows stay as they are and only their cells are updated. An empty list fires
			// nothing, since 0 to -1 is not a range.
			fireTableRowsUpdated(0, files.size() - 1);
		}
	}

	/** Builds the tree again, keeping the expanded and the selected directory and the selected files. */
	private void rebuildTree() {
		// Saved before the model is replaced, because setRoot drops the tree's old selection and
		// expanded paths.
		BranchRef selected = getSelectedNode().getDirectory();
		Set selectedFiles = getSelectedFiles();
		List expanded = new ArrayList();
		DefaultMutableTreeNode oldRoot = (DefaultMutableTreeNode) treeModel.getRoot();
		if (oldRoot != null) {
			for (Enumeration e = tree.getExpandedDescendants(new TreePath(oldRoot.getPath())); e != null
					&& e.hasMoreElements();) {
				// Saved as directories, because the old tree nodes are replaced by the rebuild.
				expanded.add(directoryOf(((TreePath) e.nextElement()).getLastPathComponent()));
			}
		}
		projectRoot.refresh();
		// Fills the file table from every directory, collapsed ones included, while the nodes are
		// built.
		DefaultMutableTreeNode root = createNode(projectRoot, frame.getRepository().getFileTable());
		treeModel.setRoot(root);
		// The root is always expanded so that its subdirectories are visible.
		tree.expandPath(new TreePath(root.getPath()));
		for (Iterator it = expanded.iterator(); it.hasNext();) {
			DefaultMutableTreeNode node = findNode((BranchRef) it.next());
			if (node != null) {
				tree.expandPath(new TreePath(node.getPath()));
			}
		}
		DefaultMutableTreeNode node = findNode(selected);
		// Falls back to the root when the selected directory is no longer in the tree.
		tree.setSelectionPath(new TreePath((node != null ? node : root).getPath()));
		showFiles();
		// The scan keeps the nodes of files that are still there.
		for (int i = 0; i < files.size(); i++) {
			// Files that the scan dropped are no longer listed and simply drop out of the
			// selection.
			if (selectedFiles.contains(files.get(i))) {
				table.addRowSelectionInterval(i, i);
			}
		}
		// Fired after the file selection is restored, so the listeners see the final state.
		fireStateChanged();
	}

	/** The tree node of the directory; its files go into the index the file markers look them up in. */
	private static DefaultMutableTreeNode createNode(ProjectNode projectNode, FileTreeIndex index) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(projectNode);
		for (Iterator it = projectNode.getDirectory().getFiles().iterator(); it.hasNext();) {
			index.add((FileEntry) it.next());
		}
		for (Iterator it = projectNode.getChildren().iterator(); it.hasNext();) {
			node.add(createNode((ProjectNode) it.next(), index));
		}
		return node;
	}

	private DefaultMutableTreeNode findNode(BranchRef directory) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
		if (root == null) {
			return null;
		}
		for (Enumeration e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			// Identity, not equals.
			if (directoryOf(node) == directory) {
				return node;
			}
		}
		return null;
	}

	private static BranchRef directoryOf(Object treeNode) {
		if (treeNode instanceof DefaultMutableTreeNode
				&& ((DefaultMutableTreeNode) treeNode).getUserObject() instanceof ProjectNode) {
			return ((ProjectNode) ((DefaultMutableTreeNode) treeNode).getUserObject()).getDirectory();
		}
		return null;
	}

	private void showFiles() {
		// Without a project the table is emptied.
		ProjectNode node = projectRoot != null ? getSelectedNode() : null;
		// A new list rather than a cleared one, so a list a caller got from getFiles earlier keeps
		// its contents.
		files = new ArrayList();
		if (node != null) {
			addFiles(node);
		}
		// The data change clears the table's selection, and selectionChanged then updates the
		// menus and listeners.
		fireTableDataChanged();
		selectionChanged();
	}

	/** Adds the listed files of the directory, and of its subdirectories when the view is recursive. */
	private void addFiles(ProjectNode node) {
		for (Iterator it = node.getDirectory().getFiles().iterator(); it.hasNext();) {
			FileEntry file = (FileEntry) it.next();
			// The unchanged-files filter also applies in subdirectories.
			if (showUnchanged || file.getStatus() != FileStatus2.unchanged) {
				files.add(file);
			}
		}
		if (recursive) {
			for (Iterator it = node.getChildren().iterator(); it.hasNext();) {
				addFiles((ProjectNode) it.next());
			}
		}
	}

	/** The name of the file with its path below the selected directory ("sub/b.txt"). */
	private String relativeName(FileEntry file) {
		StringBuffer name = new StringBuffer(file.getDisplayName());
		BranchRef selected = getSelectedNode().getDirectory();
		// Puts each directory between the file and the selected directory in front of the name, so
		// b.txt in a/sub with a selected gives "sub/b.txt". If the selected directory is not an
		// ancestor of the file, the loop runs up to the root.
		for (BranchRef dir = file.getParent(); dir != null && dir != selected; dir = dir.getParent()) {
			name.insert(0, dir.getName() + "/");
		}
		return name.toString();
	}

	private void selectionChanged() {
		panels.refreshMenus();
		fireStateChanged();
	}

	private void fireStateChanged() {
		// Iterates over a copy, so a listener can add listeners while it is being notified.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((ContextListener) it.next()).onStateChanged(this);
		}
	}
}
