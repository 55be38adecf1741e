package calmelio;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JRootPane;


/**
 * A custom root pane that can raise the size of its parent window
 * if a too small size is selected.
 *
 */
final class WindowRootPane extends JRootPane
{
    /**
     * The logger to use.
     */
    private static final Logger logger = LogFactory
            .getLogger( "q.rootPane" );

    /**
     * The window to adjust if the target bounds are too small.
     */
    private final Window owner;


    /**
     * Creates a new window root pane for the specified owner.
     *
     * @param   owner   the owner of the root pane
     */
    public WindowRootPane( Window owner )
    {
        this.owner = ( Window )Checks.requireNonNull( owner );
    }


    /**
     * Sets the root pane's bounds. If the new bounds are too small, the owner
     * window is enlarged to accomodate the root pane.
     *
     * @param   x   new x coordinate of the component
     *
     * @param   y   new y coordinate of the component
     *
     * @param   width   new width of the component
     *
     * @param   height   new height of the component
     */
    public void setBounds( int x, int y, int width, int height )
    {
        // The minimum size comes from the layout, so it is read before the requested bounds are
        // compared against it.
        Dimension minSize = getMinimumSize();

        if ( logger.isDebugEnabled() )
        {
            logger.debug( "target: " + width + "x" + height );
            logger.debug( "minSize: " + minSize );
        }

        // Only a shortfall grows the owner; a larger target passes through unchanged. Each axis
        // grows by exactly its deficit, e.g. a 300 target against a 400 minimum widens the window
        // by 100.
        if ( width< minSize.width || height< minSize.height )
        {
            Dimension current = owner.getSize();

            if ( logger.isDebugEnabled() )
            {
                logger.debug( "current: " + current );
            }

            if ( width< minSize.width )
            {
                current.width   += minSize.width- width;
                width            = minSize.width;
            }
            if ( height< minSize.height )
            {
                current.height  += minSize.height- height;
                height           = minSize.height;
            }

            if ( logger.isDebugEnabled() )
            {
                logger.debug( "resize to: " + current );
            }

            // The window is resized before the pane takes its clamped bounds, so pane and owner
            // agree on the larger size.
            owner.setSize( current );
        }

        super.setBounds( x, y, width, height );
    }
}
