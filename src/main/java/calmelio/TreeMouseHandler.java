/*
 * Mouse listener on the action tree that acts only on a double click while exactly one node is
 * selected, passing that node to a new NodeClickHandler built with this handler and the path.
 */
package calmelio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

class TreeMouseHandler extends MouseAdapter {

    final ActionTreePanel owner;

    TreeMouseHandler(final ActionTreePanel panel) {
        owner = panel;
    }

    @Override
    public void mouseClicked(final MouseEvent event) {
        if (!RectangleUtils.isDoubleClick(event)) {
            return;
        }
        // No selection or several selected nodes are ignored.
        if (ActionTreePanel.getTree(owner).getSelectionCount() != 1) {
            return;
        }
        final TreePath path = ActionTreePanel.getTree(owner).getSelectionPath();
        // With exactly one node selected a path is expected, and requireNonNull stops here if
        // there is none.
        Checks.requireNonNull(path);
        final TreeNodeEntry changeList = (TreeNodeEntry)path.getLastPathComponent();
        new NodeClickHandler(this, path).handle(changeList);
    }

}
