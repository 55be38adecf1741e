package calmelio;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The tree of the application's tree views. When the lead selection moves to another branch, it
 * is scrolled into view.
 */
public class TreePanel extends JTree {

	public TreePanel(TreeModel model) {
		super(model);
		addTreeSelectionListener(new TreeSelectionHandler(this));
	}

	/**
	 * @param changed whether the lead selection moved outside the subtree of the previous one
	 */
	public void updateSelection(boolean changed) {
		final TreePath lead = getLeadSelectionPath();
		// Scrolls only when the lead moved outside the previous subtree, so moving within it
		// leaves the view still.
		if (changed && lead != null) {
			scrollPathToVisible(lead);
		}
	}
}
