package calmelio;

import java.util.Collections;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * A node of the tree of a {@link TreeTablePanel}; its user object is the node it shows.
 */
final class TreeItem extends DefaultMutableTreeNode {

	TreeItem(Object userObject) {
		super(userObject);
	}

	public TreePath getTreePath() {
		// A new path from the root to this node on each call.
		return new TreePath(getPath());
	}

	/** The child items. */
	public List getChildren() {
		// A snapshot list; later changes to the children do not show in it.
		return Collections.list(children());
	}
}
