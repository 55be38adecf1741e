package calmelio;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A panel with a tree of nodes and, beside it, the table of the rows of the selected node with a
 * search field over their names; the user object of the selected tree node is the panel's
 * selection. The lookup gives the child nodes of a node.
 */
public class TreeTablePanel extends JPanel {
	/**
	 * Starts with a null root, so the tree is empty until setRootNode is called.
	 */
	private final JTree tree = new JTree(new DefaultTreeModel(null));
	private final FileTable table = new FileTable();
	private final JTextField searchField = new JTextField(20);
	private final ObjectLookup children;

	protected TreeTablePanel(final RowModel rows, TreeCellRenderer renderer, TableCellRenderer cellRenderer,
			ObjectLookup children, TreeBehavior treeBehavior, TableBehavior tableBehavior) {
		super(new BorderLayout());
		this.children = (ObjectLookup) Checks.requireNonNull(children);
		tree.setCellRenderer(renderer);
		// The root is hidden, so its children are the top rows; the root handles still let those
		// rows be collapsed.
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Every selection change reloads the rows, including clearing the selection, after which
		// getSelection gives null.
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				rows.load(getSelection());
			}
		});
		table.setModel(FileTable.create(rows));
		if (cellRenderer != null) {
			table.setDefaultRenderer(Object.class, cellRenderer);
		}
		// Every edit of the field refilters the table with the whole current text.
		searchField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				((SortableModel) table.getModel()).setFilter(searchField.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				((SortableModel) table.getModel()).setFilter(searchField.getText());
			}

			public void changedUpdate(DocumentEvent e) {
				((SortableModel) table.getModel()).setFilter(searchField.getText());
			}
		});
		JPanel search = new JPanel(new BorderLayout(5, 0));
		search.add(new JLabel("Search:"), BorderLayout.WEST);
		search.add(searchField, BorderLayout.CENTER);
		JPanel files = new JPanel(new BorderLayout());
		files.add(search, BorderLayout.NORTH);
		files.add(new JScrollPane(table), BorderLayout.CENTER);
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), files), BorderLayout.CENTER);
	}

	public JTree getTree() {
		return tree;
	}

	public FileTable getTable() {
		return table;
	}

	public JTextField getSearchField() {
		return searchField;
	}

	public boolean isSingleSelection() {
		return tree.getSelectionModel().getSelectionMode() == TreeSelectionModel.SINGLE_TREE_SELECTION;
	}

	/** The user object of the selected node, or null. */
	public Object getSelection() {
		TreePath path = tree.getSelectionPath();
		if (path == null || !(path.getLastPathComponent() instanceof DefaultMutableTreeNode)) {
			return null;
		}
		return ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
	}

	/**
	 * Shows the tree below the root; a root that is no tree node is wrapped in one, null empties
	 * the tree.
	 */
	public void setRootNode(Object root) {
		// A DefaultMutableTreeNode is shown as it is; any other object becomes the user object of
		// a new TreeItem.
		DefaultMutableTreeNode node = root == null || root instanceof DefaultMutableTreeNode
				? (DefaultMutableTreeNode) root : new TreeItem(root);
		((DefaultTreeModel) tree.getModel()).setRoot(node);
	}

	/** The item of the root, or null. */
	protected TreeItem getRootItem() {
		// The root must be a TreeItem, as refreshNode sets it, or null; any other node fails the
		// cast.
		return (TreeItem) tree.getModel().getRoot();
	}

	/**
	 * Shows the tree of the node again, keeping the selected node if it is still there; with
	 * <code>select</code> the first row is selected otherwise, with <code>expandAll</code> every
	 * node is expanded.
	 */
	protected void refreshNode(Object node, boolean select, boolean expandAll) {
		// Taken before the root is replaced, because the old nodes leave the tree with it.
		Object selected = getSelection();
		TreeItem root = createItem(node);
		setRootNode(root);
		// The row count grows while rows are expanded, so with expandAll the loop also reaches
		// revealed rows. Otherwise only two-component paths are expanded, which is the top level
		// under the hidden root.
		for (int row = 0; row < tree.getRowCount(); row++) {
			if (expandAll || tree.getPathForRow(row).getPathCount() == 2) {
				tree.expandRow(row);
			}
		}
		for (int row = 0; row < tree.getRowCount(); row++) {
			// User objects are compared by identity, so an equal but new object does not keep the
			// selection.
			if (selected != null && ((TreeItem) tree.getPathForRow(row).getLastPathComponent()).getUserObject() == selected) {
				tree.setSelectionRow(row);
				return;
			}
		}
		// Reached only when the old selection was not found again.
		if (select && tree.getRowCount() > 0) {
			tree.setSelectionRow(0);
		}
	}

	private TreeItem createItem(Object node) {
		TreeItem item = new TreeItem(node);
		// Builds the whole subtree recursively; if the lookup ever leads back to an ancestor, this
		// recursion never ends.
		for (Iterator i = children.lookup(node).iterator(); i.hasNext();) {
			item.add(createItem(i.next()));
		}
		return item;
	}

	/**
	 * Swing does not pass the enabled state on to children, so the tree is disabled explicitly.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		tree.setEnabled(enabled);
	}
}
