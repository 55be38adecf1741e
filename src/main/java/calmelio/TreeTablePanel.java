package calmelio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A panel with a tree of nodes; the user object of the selected tree node is the panel's
 * selection. Subclasses give the root node and put the rows of the selection beside the tree.
 */
public class TreeTablePanel extends JPanel {
	private final JTree tree = new JTree(new DefaultTreeModel(null));

	protected TreeTablePanel(TreeCellRenderer renderer, boolean singleSelection) {
		super(new BorderLayout());
		if (renderer != null) {
			tree.setCellRenderer(renderer);
		}
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(singleSelection ? TreeSelectionModel.SINGLE_TREE_SELECTION
				: TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		add(new JScrollPane(tree), BorderLayout.CENTER);
	}

	public JTree getTree() {
		return tree;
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
		DefaultMutableTreeNode node = root == null || root instanceof DefaultMutableTreeNode
				? (DefaultMutableTreeNode) root : new DefaultMutableTreeNode(root);
		((DefaultTreeModel) tree.getModel()).setRoot(node);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		tree.setEnabled(enabled);
	}
}
