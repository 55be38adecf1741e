package calmelio;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Enables dragging of tree items.
 */
public final class TreeDragHandler
{
    /**
     * Installs the drag handler at the basis of the given tree.
     * @param tree the tree to enable. Not null.
     * @param dragAction the allowed drag action.
     * @param dragPolicy the policy. Not null.
     */
    public static void install(final TreePanel tree,
                               final int dragAction,
                               final DragPolicy dragPolicy)
    {
        // Without drag support no handler is created and the tree stays without dragging.
        if (DragSupport.isAvailable())
        {
            new TreeDragHandler(tree, dragPolicy, dragAction);
        }
    }

    private final TreePanel tree;
    private final DragPolicy dragPolicy;

    private TreeDragHandler(final TreePanel _tree, final DragPolicy _dragPolicy,
                            final int dragAction)
    {
        tree = (TreePanel) Checks.requireNonNull(_tree);
        dragPolicy = (DragPolicy) Checks.requireNonNull(_dragPolicy);
        // Both install overloads are called, once with the tree cast to JComponent and once with
        // it as a TreePanel.
        DragSupport.install((JComponent) _tree);
        DragSupport.install(_tree);
        // setup a drag source
        final DragGestureForwarder dragGestureForwarder = new DragGestureForwarder(this);
        final DragSource source = DragSource.getDefaultDragSource();
        // The recognizer keeps the forwarder, which keeps this handler reachable; no reference is
        // kept by install.
        source.createDefaultDragGestureRecognizer(_tree, dragAction, dragGestureForwarder);
    }

    /**
     * invoked when dragging is about to start.
     */
    private void onDragGesture(final DragGestureEvent evt)
    {
        // cancel if no selection is available
        if (tree.getSelectionCount() != 1)
            return;
        // drag start occurs only if the drag point is over a tree item
        final Point dragLocation = evt.getDragOrigin();
        // The point must be over some tree item, but the item dragged is the selection, not
        // necessarily the item under the cursor.
        final TreePath dragTreePath = tree.getPathForLocation(dragLocation.x, dragLocation.y);
        if (dragTreePath == null)
            return;
        // get the selected item
        final TreePath dragPath = tree.getSelectionPath();
        Checks.requireNonNull(dragPath);
        // disallow for root
        if (dragPath.getParentPath() == null)
            return;
        // control the drag policy
        if (!dragPolicy.canDrag(dragPath))
            return;
        // start dragging operation with business logic supplied by the data source
        final TreePathTransferable treePathTransferable = new TreePathTransferable(dragPath);
        if (DragSource.isDragImageSupported())
        {
            // find a location relative to the cursor where the drag image can be placed
            final Point imageOffset = new Point();
            final Image image = createDragImage(dragLocation, dragPath, imageOffset);
            // The image offset is filled in by createDragImage as a side effect of the call.
            evt.startDrag(null, image, imageOffset, treePathTransferable, null);
        }
        else // use the default drag image
            evt.startDrag(null, treePathTransferable, null);
    }

    /**
     * Renders the dragged node half-transparent into an image sized to the node bounds and stores
     * in imageOffset where it sits relative to the cursor.
     */
    private Image createDragImage(final Point dragLocation,
                                  final TreePath dragPath,
                                  final Point imageOffset)
    {
        // get bounds of the item to drag
        final Rectangle treeNodeBounds = tree.getPathBounds(dragPath);
        // create an image from the graphical representation of the selected node
        final Image image = new BufferedImage(treeNodeBounds.width, treeNodeBounds.height, BufferedImage.TYPE_4BYTE_ABGR_PRE);
        final Graphics2D g2 = (Graphics2D) image.getGraphics();
        try
        {
            // setup transparency & render the node into the image
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
            final TreeCellRenderer cellRenderer = tree.getCellRenderer();
            final Object pathComponent = dragPath.getLastPathComponent();
            final boolean hasFocus = false;
            final boolean isLeaf = tree.getModel().isLeaf(pathComponent);
            final int treeRow = tree.getRowForPath(dragPath);
            final Component component = cellRenderer.getTreeCellRendererComponent(tree,
                                                                                  pathComponent,
                                                                                  hasFocus,
                                                                                  tree.isExpanded(dragPath),
                                                                                  isLeaf,
                                                                                  treeRow,
                                                                                  hasFocus);
            // A fully transparent background so that only the node content appears in the image.
            component.setBackground(new Color(0, 0, 0, 0));
            component.setBounds(treeNodeBounds);
            component.paint(g2);
        }
        finally
        {
            // The graphics is released even if rendering throws.
            g2.dispose();
        }
        // position the image relative to the cursor
        imageOffset.x = treeNodeBounds.x - dragLocation.x;
        imageOffset.y = treeNodeBounds.y - dragLocation.y;
        return image;
    }

    /**
     * Static entry point that lets the gesture forwarder reach the private handler method.
     */
    static void onDragGesture(final TreeDragHandler _this, final DragGestureEvent evt)
    {
        _this.onDragGesture(evt);
    }
}
