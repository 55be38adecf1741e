/*
 * Overlay that draws a horizontal line inside a bounds rectangle padded by one pixel on each side
 * and three pixels tall. Markers with equal bounds are equal and hash alike.
 */
package calmelio;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class LineMarker
    implements Overlay
{
    private final Rectangle bounds;

    public LineMarker( final int x, final int y, final int width )
    {
        // The width is at least 10. For example, x 5, y 8 and width 3 give bounds at 4,7 that are
        // 10 wide, and the line runs from 5 to 12 at y 8.
        this.bounds = new Rectangle( x - 1, y - 1, Math.max( width + 2, 10 ), 3 );
    }


    public final Rectangle getBounds()
    {
        return this.bounds;
    }


    public final void paint( final Graphics2D g )
    {
        g.drawLine( this.bounds.x + 1, this.bounds.y + 1, this.bounds.x + this.bounds.width - 2, this.bounds.y + 1 );
    }


    public int hashCode()
    {
        return this.bounds.hashCode();
    }


    public boolean equals( final Object obj )
    {
        if( ( obj == null ) || ( getClass() != obj.getClass() ) )
        {
            return false;
        }

        final LineMarker marker = (LineMarker) obj;
        return Comparison.equal( this.bounds, marker.bounds );
    }
}
