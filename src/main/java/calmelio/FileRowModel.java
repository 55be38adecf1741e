/*
 * Holds the rows for the node last passed to load and notifies registered change listeners after
 * each load, so views read getRows once notified.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The files ({@link CvsFileEntry}) of the selected {@link ProjectNode}: of its directory, or the
 * files put into a virtual directory.
 */
public final class FileRowModel implements RowModel {
	private final List listeners = new ArrayList();
	private List rows = Collections.EMPTY_LIST;

	public List getRows() {
		return rows;
	}

	public void load(Object node) {
		// Reset first, so any node that is not a ProjectNode, or a plain node without a directory,
		// leaves the model empty.
		rows = Collections.EMPTY_LIST;
		if (node instanceof ProjectNode) {
			ProjectNode projectNode = (ProjectNode) node;
			if (projectNode.isVirtualDirectory()) {
				rows = projectNode.getFiles();
			} else if (projectNode.getDirectory() != null) {
				rows = projectNode.getDirectory().getFiles();
			}
		}
		// Notifying over a copy lets a listener register another listener during notification
		// without a ConcurrentModificationException.
		for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
			((ChangeListener) i.next()).stateChanged(new ChangeEvent(this));
		}
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}
}
