/*
 * Passes each selection change to its panel with a flag computed from the lead paths.
 */
package calmelio;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

class TreeSelectionHandler implements TreeSelectionListener {
	final TreePanel owner;

	TreeSelectionHandler(TreePanel owner) {
		this.owner = owner;
	}

	public void valueChanged(TreeSelectionEvent event) {
		TreePath oldPath = event.getOldLeadSelectionPath();
		TreePath newPath = event.getNewLeadSelectionPath();
		// False only when the new lead is the old lead or one of its ancestors: old /a/b to new /a
		// gives false, and old /a to new /a/b gives true.
		boolean changed = oldPath == null || newPath == null || !newPath.isDescendant(oldPath);
		this.owner.updateSelection(changed);
	}
}
