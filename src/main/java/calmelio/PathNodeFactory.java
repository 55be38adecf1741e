package calmelio;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Creates the node of a directory of a project tree.
 */
final class PathNodeFactory {
	DefaultMutableTreeNode create(String name) {
		// The second argument lets the node take children even while it has none yet.
		return new DefaultMutableTreeNode(name, true);
	}
}
