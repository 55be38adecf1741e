/*
 * Records the selected tree path and its screen position when created, and on restore moves the
 * tree so that path is back at that height. Callers create the keeper before changing the tree and
 * call restore afterwards.
 */
package calmelio;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Remembers the screen position of the selected path and moves the tree so that it stays there
 */
final class TreeScrollKeeper {
    private final TreePanel tree;
    private final TreePath selectedPath;
    private final Point selectedLocation;

    /**
     * Position and selection are captured here, at construction.
     */
    private TreeScrollKeeper(TreePanel tree) {
        this.tree = tree;
        selectedPath = tree.getSelectionPath();
        if (selectedPath != null) {
            final Rectangle pathBounds = tree.getPathBounds(selectedPath);
            selectedLocation = pathBounds != null ? pathBounds.getLocation() : null;
            // Screen coordinates are kept, so the check on restore is not thrown off by the tree's
            // own moves.
            if (selectedLocation != null) SwingUtilities.convertPointToScreen(selectedLocation, tree);
        } else {
            selectedLocation = null;
        }
    }

    private void adjustScroll() {
        // Does nothing when nothing was selected, no position was recorded or the selection has
        // changed.
        if (selectedPath == null || selectedLocation == null || !selectedPath.equals(tree.getSelectionPath())) return;
        final Rectangle pathBounds = tree.getPathBounds(selectedPath);
        if (pathBounds == null) return;
        final Point newLocation = pathBounds.getLocation();
        SwingUtilities.convertPointToScreen(newLocation, tree);
        // If the path was at screen y 300 and is now at 340, delta is 40.
        final int delta = newLocation.y - selectedLocation.y;
        if (delta == 0) return;
        final Point location = tree.getLocation();
        // The tree moves up by delta, e.g. from y -100 to -140; the result is held at 0 or below.
        tree.setLocation(location.x, Math.min(0, location.y - delta));
    }

    TreeScrollKeeper(TreePanel tree, AccessMarker access) {
        this(tree);
    }

    /**
     * Static entry point for callers that hold a keeper to restore the scroll position.
     */
    static void restore(TreeScrollKeeper keeper) {
        keeper.adjustScroll();
    }
}
