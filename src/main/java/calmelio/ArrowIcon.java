/*
 * Defines a small filled triangle pointing down, 6 pixels wide and 6 tall, placed at the top on
 * macOS and 4 pixels lower elsewhere; paintArrow fills it.
 */
package calmelio;

import java.awt.Graphics2D;
import java.awt.Polygon;

final class ArrowIcon extends IconBase
{

    private final Polygon arrow;

    private ArrowIcon() {
        super( null );

        arrow = new Polygon();
        int topY = SystemInfo.isMacOs() ? 0 : 4;
        arrow.addPoint( 0, topY );
        arrow.addPoint( 3, 6 + topY );
        arrow.addPoint( 6, topY );
    }

    protected void paintArrow(final Graphics2D g)
    {
        g.fill( arrow );
    }

    ArrowIcon(SyntheticMarker marker)
    {
        this();
    }
}
