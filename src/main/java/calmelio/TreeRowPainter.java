package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

/**
 * Paints the current row of the owning tree view with its cell renderer
 * and the matching background.
 */
class TreeRowPainter extends JComponent
{
    /**
     * Paints one tree row on behalf of the view; the view's treePath, row and location fields must
     * be set before each paint.
     */
    public TreeRowPainter( TreeTableView view )
    {
        owner = view;

        // Renderer components are stamped through this pane, so they never become real children of
        // the tree.
        add( rendererPane );
    }

    public void paint( Graphics g )
    {
        TreePath treePath = owner.treePath;
        // Nothing is painted until the owner has a current path.
        if( treePath == null )
            return;

        boolean sel = owner.tree.isRowSelected( owner.row );
        // Focus is only shown on a selected row, and only while the tree itself owns focus.
        boolean hasFocus = sel && owner.tree.isFocusOwner();

        Object val;
        Component rendererComponent;

        val = treePath.getLastPathComponent();
        boolean expanded = owner.tree.isExpanded( owner.row );
        boolean leaf = owner.tree.getModel().isLeaf( val );

        rendererComponent = owner.tree.getCellRenderer().getTreeCellRendererComponent(
            owner.tree,
            val,
            sel,
            expanded,
            leaf,
            owner.row,
            hasFocus );

        // The row location is in tree coordinates and must be converted to this component before
        // painting.
        Point origin =
            SwingUtilities.convertPoint(
                owner.tree,
                owner.location.x,
                owner.location.y,
                this );
        Dimension d = rendererComponent.getPreferredSize();

        Color bgColor = null;

        boolean isMac = SystemInfo.isAppleLookAndFeel();

        if( isMac )
        { // Use the full row height

            // On the Apple look and feel the renderer's preferred height is replaced by the tree's
            // row height, so the background covers the whole row.
            d.height = owner.tree.getRowHeight();

            boolean isStriped = "striped".equals( owner.tree.getClientProperty( "Quaqua.Tree.style" ) );

            if( isStriped && !sel )
            {
                // Even rows use the first alternate colour and odd rows the second.
                String key = (owner.row % 2 == 0) ? "Tree.alternateBackground.0" : "Tree.alternateBackground.1";
                bgColor = UIManager.getColor( key );
            }
            else if( sel )
            {
                bgColor = UIManager.getColor( "Tree.selectionBackground" );
                boolean active = owner.tree.isFocusOwner() && owner.tree.isEnabled();
                // The selection colours are switched between active and inactive by reflection,
                // following focus and enabled state.
                ReflectionUtil.invoke( bgColor, "setActive", Boolean.TYPE, active );

                Color selectionFore = UIManager.getColor( "Tree.selectionForeground" );
                ReflectionUtil.invoke( selectionFore, "setActive", Boolean.TYPE, active );
            }
        }

        // Reached on non-Apple looks, or when the Apple branch found no colour, for example an
        // unselected row on a tree that is not striped.
        if( bgColor == null )
            if( LookAndFeel.instance.isDark() )
            {
                bgColor = UIManager.getColor( "Tree.background" );
            }
            else if( sel && TreeTableView.isStriped() )
            {
                if( !hasFocus )
                    bgColor = UIManager.getColor( "Tree.selectionNofocusBackground" );
                // Falls back to the normal selection colour when there is no unfocused variant, or
                // when the tree has focus.
                if( bgColor == null )
                    bgColor = UIManager.getColor( "Tree.selectionBackground" );
            }
            else
            {
                // Only odd rows take the striped background; row 3 is striped, row 4 uses the
                // plain tree background.
                String key = ((owner.row % 2) > 0 && TreeTableView.isStriped()) ? "Table.backgroundStriped" : "Tree.background";
                bgColor = UIManager.getColor( key );
            }

        g.setColor( bgColor );
        g.fillRect( origin.x, origin.y, d.width, d.height );

        rendererPane.paintComponent(
            g,
            rendererComponent,
            this,
            origin.x,
            origin.y,
            d.width,
            d.height,
            true );

        // The outline below is drawn only for unselected rows that are wider than the visible
        // area.
        if( sel )
            return;

        Rectangle visibleRect = owner.tree.getVisibleRect();
        if( ((visibleRect.x + visibleRect.width) >= owner.location.x + d.width) )
            return;

        // Start of the clipped part, in this component's coordinates: with visible right edge 300,
        // origin.x 10 and location.x 50, start is 260.
        int start = visibleRect.x + visibleRect.width + origin.x - owner.location.x;
        int startY = origin.y;

        int maxX = origin.x + d.width - 1;
        int maxY = origin.y + d.height - 1;

        // The outline is skipped when nothing beyond the visible edge is left to mark.
        if( start >= maxX )
            return;

        int xpoints[] = new int[4];
        int ypoints[] = new int[4];
        xpoints[0] = start;
        xpoints[1] = maxX;
        xpoints[2] = maxX;
        xpoints[3] = start;

        ypoints[0] = startY;
        ypoints[1] = startY;
        ypoints[2] = maxY;
        ypoints[3] = maxY;

        g.setColor( UIManager.getColor( "Tree.selectionBackground" ) );
        // Draws only the top, right and bottom edges of the clipped part; the left side stays
        // open.
        g.drawPolyline( xpoints, ypoints, xpoints.length );
    }

    private final CellRendererPane rendererPane = new CellRendererPane();
    final TreeTableView owner;
}
