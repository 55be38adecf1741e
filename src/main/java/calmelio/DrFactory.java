package calmelio;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Creates the node of an item of a project tree.
 */
final class DrFactory {
	static final DrFactory INSTANCE = new DrFactory();

	private DrFactory() {
	}

	DefaultMutableTreeNode create(ProjectItem item) {
		// false: item nodes never allow children.
		return new DefaultMutableTreeNode(item, false);
	}
}
