package calmelio;

import java.util.AbstractList;
import java.util.List;

/**
 * The labels of a project tree's items, in the sorter's order; the list follows the sorter.
 */
final class TreeNodeFactory {
	private TreeNodeFactory() {
	}

	static List createNodes(ProjectTreeView view, final ItemSorter sorter, final NodeLabelProvider labels) {
		return new AbstractList() {
			public Object get(int index) {
				// Read from the sorter on each access, so a new order shows without rebuilding the
				// list.
				return labels.getLabel(sorter.getItems().get(index));
			}

			public int size() {
				return sorter.getItems().size();
			}
		};
	}
}
