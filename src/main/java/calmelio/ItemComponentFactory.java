/*
 * Builds scrolling lists that all show the same shared list of nodes, and remembers each list's
 * model. refresh makes every list built so far reread the nodes after the shared list has changed.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Lists the labels of a project tree's items; the lists it created follow {@link #refresh()}.
 */
final class ItemComponentFactory {
	private final List nodes;
	/**
	 * Keeps every model created so that refresh reaches each list.
	 */
	private final List models = new ArrayList();

	ItemComponentFactory(List nodes, TreeNodeRegistry registry) {
		this.nodes = nodes;
	}

	JComponent createComponent(EmptyModel layout) {
		NodeListModel model = new NodeListModel();
		models.add(model);
		return new JScrollPane(new JList(model));
	}

	void refresh() {
		for (Iterator it = models.iterator(); it.hasNext();) {
			((NodeListModel) it.next()).changed();
		}
	}

	private final class NodeListModel extends AbstractListModel {
		public int getSize() {
			return nodes.size();
		}

		public Object getElementAt(int index) {
			return nodes.get(index);
		}

		void changed() {
			// Integer.MAX_VALUE as the end covers any number of rows, because the earlier size is
			// not tracked.
			fireContentsChanged(this, 0, Integer.MAX_VALUE);
		}
	}
}
