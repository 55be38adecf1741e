/*
 * Screen-coordinate bounds of one tree path, computed once at construction; getIndex always
 * returns 0.
 */
package calmelio;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Screen bounds of a tree path
 */
final class TreePathRectangle extends ScreenBounds implements PathAnchor {

    private final TreePath path;
    
    public TreePathRectangle(TreePath path, JTree tree) {
        super(computeScreenBounds(path, tree));
        this.path = path;
    }

    private static Rectangle computeScreenBounds(TreePath path, JTree tree) {
        // JTree returns null for a path that has no bounds, so the path must be visible in the
        // tree when this is built.
        Rectangle pathBounds = tree.getPathBounds(path);
        Point p = pathBounds.getLocation();
        // Only the corner is converted from tree to screen coordinates; width and height stay as
        // they were.
        SwingUtilities.convertPointToScreen(p, tree);
        pathBounds.x = p.x;
        pathBounds.y = p.y;
        return pathBounds;
    }

    public TreePath getPath() {
        return path;
    }
    
    public int getIndex() {
        return 0;
    }
}
