package calmelio;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws the nodes of a project tree: items by the label the sort settings give them, in the
 * tree's colours.
 */
final class ProjectTreeColors extends DefaultTreeCellRenderer {
	private final SortSettings labels;
	private final ItemSorter sorter;

	ProjectTreeColors(Project project, FilterFactory filters, SourceFactory source, ItemSorter sorter,
			SortSettings labels) {
		this.labels = (SortSettings) Checks.requireNonNull(labels);
		this.sorter = (ItemSorter) Checks.requireNonNull(sorter);
	}

	/** The items the tree shows. */
	ItemSorter getSorter() {
		return sorter;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean focused) {
		// Tree nodes wrap the item; any other value is taken as the item itself.
		Object item = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : value;
		// Only ProjectItems get a label from the sort settings; other values are drawn as they
		// are.
		Object text = item instanceof ProjectItem ? labels.label((ProjectItem) item) : item;
		return super.getTreeCellRendererComponent(tree, text, selected, expanded, leaf, row, focused);
	}
}
