/*
 * Builds a tree model from items added by slash-separated path. The registry maps each path and
 * directory prefix to its node, so each directory node is created only once. Children are inserted
 * in the comparator's order.
 */
package calmelio;

import java.util.Comparator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The model of a project tree, built from items placed by their path: a node for each directory
 * of the paths, the children in the comparator's order.
 */
final class TreeModelBuilder extends DefaultTreeModel {
	private final TreeNodeRegistry nodes;
	private final Comparator comparator;
	private final PathNodeFactory directories;
	private final DrFactory items;

	TreeModelBuilder(TreeNodeRegistry nodes, Comparator comparator, PathNodeFactory directories, DrFactory items) {
		super(new DefaultMutableTreeNode());
		this.nodes = nodes;
		this.comparator = comparator;
		this.directories = directories;
		this.items = items;
		// The registry is emptied, then the root is stored under the empty path, so lookups only
		// find this model's nodes.
		nodes.clear();
		nodes.put("", (DefaultMutableTreeNode) getRoot());
	}

	void add(String path, ProjectItem item) {
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) getRoot();
		int start = 0;
		// For "a/b/c.txt", directories "a" and "a/b" are found or created under the names "a" and
		// "b". The item then goes under "a/b". A path with no slash goes straight under the root.
		for (int end = path.indexOf('/'); end >= 0; end = path.indexOf('/', start)) {
			String directory = path.substring(0, end);
			DefaultMutableTreeNode node = nodes.get(directory);
			if (node == null) {
				node = directories.create(path.substring(start, end));
				insert(parent, node);
				nodes.put(directory, node);
			}
			parent = node;
			start = end + 1;
		}
		DefaultMutableTreeNode node = items.create(item);
		insert(parent, node);
		// Adding a path twice inserts a second node, and the registry keeps only the later one.
		nodes.put(path, node);
	}

	private void insert(DefaultMutableTreeNode parent, DefaultMutableTreeNode child) {
		int index = 0;
		// With <= 0 the new child goes after any siblings that compare equal, so equal items keep
		// the order in which they were added.
		while (index < parent.getChildCount()
				&& comparator.compare(((DefaultMutableTreeNode) parent.getChildAt(index)).getUserObject(),
						child.getUserObject()) <= 0) {
			index++;
		}
		parent.insert(child, index);
	}
}
