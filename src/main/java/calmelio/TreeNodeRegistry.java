package calmelio;

import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The nodes of a project tree by their path.
 */
final class TreeNodeRegistry {
	private final Map nodes = new HashMap();

	void clear() {
		nodes.clear();
	}

	DefaultMutableTreeNode get(String path) {
		// Null for a path that was never put.
		return (DefaultMutableTreeNode) nodes.get(path);
	}

	void put(String path, DefaultMutableTreeNode node) {
		// Replaces any node already stored under the path.
		nodes.put(path, node);
	}
}
