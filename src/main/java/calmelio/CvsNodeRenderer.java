/*
 * Lets the standard Swing renderer prepare each cell, then swaps in project-specific text, so
 * icons and selection colours stay the default ones.
 */
package calmelio;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a {@link ProjectNode} by its name; the project root by its directory's name.
 */
final class CvsNodeRenderer extends DefaultTreeCellRenderer {

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// Must run first: it sets the icon, colours and a default text, which the setText below
		// then overrides.
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		// Every tree node must be a DefaultMutableTreeNode; any other node type fails with
		// ClassCastException.
		Object node = ((DefaultMutableTreeNode) value).getUserObject();
		if (node instanceof ProjectNode) {
			ProjectNode projectNode = (ProjectNode) node;
			setText(projectNode.isProjectRoot() ? projectNode.getDirectory().getFile().getName()
					: projectNode.getName());
		}
		return this;
	}
}
