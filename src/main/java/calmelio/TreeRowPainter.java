/*
 * Reads the tree's hovered path, row and bounds from its TreeHoverHighlighter and paints that row
 * through a CellRendererPane. The background comes from look-and-feel colors, with separate rules
 * for the Apple look and feel and for dark themes. When an unselected row is wider than the tree's
 * visible area, the part beyond the visible edge is outlined.
 */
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
     * Paints one tree row on behalf of the highlighter; its hovered path, row and bounds must
     * be set before each paint.
     */
    public TreeRowPainter( TreeHoverHighlighter view )
    {
        owner = view;

        // Adding the pane as a child gives the renderer components it paints a parent inside this
        // component's hierarchy.
        add( rendererPane );
    }

    public void paint( Graphics g )
    {
        TreePath treePath = TreeHoverHighlighter.getHoveredPath( owner );
        // Nothing is painted while no row is hovered.
        if( treePath == null )
            return;

        boolean sel = TreeHoverHighlighter.getTree( owner ).isRowSelected( TreeHoverHighlighter.getHoveredRow( owner ) );
        // The renderer is told that the row has focus only when the row is selected and the tree
        // owns focus.
        boolean hasFocus = sel && TreeHoverHighlighter.getTree( owner ).isFocusOwner();

        Object val;
        Component rendererComponent;

        val = treePath.getLastPathComponent();
        boolean expanded = TreeHoverHighlighter.getTree( owner ).isExpanded( TreeHoverHighlighter.getHoveredRow( owner ) );
        boolean leaf = TreeHoverHighlighter.getTree( owner ).getModel().isLeaf( val );

        rendererComponent = TreeHoverHighlighter.getTree( owner ).getCellRenderer().getTreeCellRendererComponent(
            TreeHoverHighlighter.getTree( owner ),
            val,
            sel,
            expanded,
            leaf,
            TreeHoverHighlighter.getHoveredRow( owner ),
            hasFocus );

        Point origin =
            SwingUtilities.convertPoint(
                TreeHoverHighlighter.getTree( owner ),
                TreeHoverHighlighter.getHoveredBounds( owner ).x,
                TreeHoverHighlighter.getHoveredBounds( owner ).y,
                this );
        Dimension d = rendererComponent.getPreferredSize();

        Color bgColor = null;

        boolean isMac = SystemInfo.isAppleLookAndFeel();

        if( isMac )
        { // Use the full row height

            d.height = TreeHoverHighlighter.getTree( owner ).getRowHeight();

            boolean isStriped = "striped".equals( TreeHoverHighlighter.getTree( owner ).getClientProperty( "Quaqua.Tree.style" ) );

            if( isStriped && !sel )
            {
                // Example: row 4 uses Tree.alternateBackground.0 and row 5 uses
                // Tree.alternateBackground.1.
                String key = (TreeHoverHighlighter.getHoveredRow( owner ) % 2 == 0) ? "Tree.alternateBackground.0" : "Tree.alternateBackground.1";
                bgColor = UIManager.getColor( key );
            }
            else if( sel )
            {
                bgColor = UIManager.getColor( "Tree.selectionBackground" );
                boolean active = TreeHoverHighlighter.getTree( owner ).isFocusOwner() && TreeHoverHighlighter.getTree( owner ).isEnabled();
                // Calls setActive reflectively on the selection colors, passing whether the tree
                // is both focused and enabled.
                ReflectionUtils.invokeMethod( bgColor, "setActive", Boolean.TYPE, Boolean.valueOf( active ) );

                Color selectionFore = UIManager.getColor( "Tree.selectionForeground" );
                ReflectionUtils.invokeMethod( selectionFore, "setActive", Boolean.TYPE, Boolean.valueOf( active ) );
            }
        }

        // Reached when no Apple rule has chosen a color.
        if( bgColor == null )
            if( isDarkLookAndFeel() )
            {
                bgColor = UIManager.getColor( "Tree.background" );
            }
            else if( sel && TreeHoverHighlighter.isStriped() )
            {
                // An unfocused selected row tries the no-focus selection color first and falls
                // back to the normal selection background.
                if( !hasFocus )
                    bgColor = UIManager.getColor( "Tree.selectionNofocusBackground" );
                if( bgColor == null )
                    bgColor = UIManager.getColor( "Tree.selectionBackground" );
            }
            else
            {
                // Example: with striping on, row 3 gives 3 % 2 = 1 and uses
                // Table.backgroundStriped, while row 4 uses Tree.background.
                String key = ((TreeHoverHighlighter.getHoveredRow( owner ) % 2) > 0 && TreeHoverHighlighter.isStriped()) ? "Table.backgroundStriped" : "Tree.background";
                bgColor = UIManager.getColor( key );
            }

        g.setColor( bgColor );
        // The fill covers exactly the area the renderer is painted into.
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

        // Selected rows get no outline.
        if( sel )
            return;

        Rectangle visibleRect = TreeHoverHighlighter.getTree( owner ).getVisibleRect();
        // A row whose right end lies within the visible area needs no outline.
        if( ((visibleRect.x + visibleRect.width) >= TreeHoverHighlighter.getHoveredBounds( owner ).x + d.width) )
            return;

        // Converts the visible right edge into this component's coordinates. Example: a visible x
        // of 0 and width of 100, row bounds x of 60, origin x of 10 and a width of 80 give a start
        // of 50 and a maxX of 89.
        int start = visibleRect.x + visibleRect.width + origin.x - TreeHoverHighlighter.getHoveredBounds( owner ).x;
        int startY = origin.y;

        int maxX = origin.x + d.width - 1;
        int maxY = origin.y + d.height - 1;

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
        // An open polyline through four points draws the top, right and bottom edges, leaving the
        // left side at the visible edge open.
        g.drawPolyline( xpoints, ypoints, xpoints.length );
    }

    /**
     * True if the look and feel's tree background is dark, so row backgrounds are not striped.
     */
    private static boolean isDarkLookAndFeel()
    {
        Color background = UIManager.getColor( "Tree.background" );
        if( background == null )
            return false;
        // Example: a background of 40, 40, 40 gives 40 and counts as dark; white gives 255 and
        // does not.
        return (background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114) / 1000 < 128;
    }

    private final CellRendererPane rendererPane = new CellRendererPane();
    final TreeHoverHighlighter owner;
}
