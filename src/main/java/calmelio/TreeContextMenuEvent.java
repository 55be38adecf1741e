/*
 * A context-menu event from a JTree that carries screen coordinates, the mouse button, and the
 * tree path and row that were clicked.
 */
package calmelio;

import java.awt.Point;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

final class TreeContextMenuEvent extends LineMarker implements TreeLocatable {

    /**
     * Converts tree-relative coordinates to screen coordinates before storing them. For example,
     * point (5,10) in a tree whose origin is at screen (100,200) becomes (105,210).
     */
    public static TreeContextMenuEvent create(int x, int y, int button, TreePath path, int row, JTree tree) {
        Point point = new Point(x, y);
        SwingUtilities.convertPointToScreen(point, tree);
        return new TreeContextMenuEvent(point.x, point.y, button, path, row);
    }

    private TreeContextMenuEvent(int x, int y, int button, TreePath path, int row) {
        super(x, y, button);
        // The path must be non-null; the row is stored unchecked.
        this.path = (TreePath)Checks.requireNonNull(path);
        this.row = row;
    }

    public TreePath getPath() {
        return path;
    }

    public int getRow() {
        return row;
    }

    private final TreePath path;
    private final int row;

}
