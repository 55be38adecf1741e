package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * A node of a tree model with an ordered list of children. A node belongs to at most one parent.
 */
public class AbstractTreeNode {

	private AbstractTreeNode parent;
	private final List children = new ArrayList();

	public AbstractTreeNode() {
	}

	public int getChildCount() {
		return children.size();
	}

	public AbstractTreeNode getChildAt(int index) {
		return (AbstractTreeNode) children.get(index);
	}

	/** The index of the child, or -1 if it is not a child of this node. */
	public int getIndex(AbstractTreeNode child) {
		return children.indexOf(child);
	}

	public void addChild(AbstractTreeNode child) {
		insertChild(children.size(), child);
	}

	public void insertChild(int index, AbstractTreeNode child) {
		// The index must lie between 0 and the child count, otherwise the list throws
		// IndexOutOfBoundsException.
		children.add(index, child);
		// getTreePath follows this link up to the root.
		child.parent = this;
	}

	public void removeAllChildren() {
		// Children are unlinked first, so their tree paths no longer pass through this node.
		for (Iterator it = children.iterator(); it.hasNext();) {
			((AbstractTreeNode) it.next()).parent = null;
		}
		children.clear();
	}

	/** The path from the root of this node's tree down to this node. */
	public TreePath getTreePath() {
		final LinkedList path = new LinkedList();
		// Walks up to the node without a parent and prepends each node. For example, root→a→b
		// gives [root, a, b].
		for (AbstractTreeNode node = this; node != null; node = node.parent) {
			path.addFirst(node);
		}
		return new TreePath(path.toArray());
	}
}
