/*
 * PathAction whose paths are resolved against the panel's tree: adjustPath returns the path
 * TreePathUtil finds for the given one in that tree.
 */
package calmelio;

import javax.swing.tree.TreePath;

class SelectionPathMapper extends PathAction {

    final ActionTreePanel owner;

    SelectionPathMapper(final ActionTreePanel panel, final String group) {
        super(panel, group);
        owner = panel;
    }

    @Override
    protected TreePath adjustPath(final TreePath path) {
        return TreePathUtil.findInTree(path, ActionTreePanel.getTree(owner));
    }

}
