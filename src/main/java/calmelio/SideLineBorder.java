/*
 * Border that draws lines in one color on any of the four sides it is given, each line one pixel
 * in from its edge. It reserves 2 pixels of inset per drawn side and none for the others, and
 * reports itself as not opaque.
 */
package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public final class SideLineBorder
    implements Border
{
    private final Color color;
    private final boolean topLine;
    private final boolean leftLine;
    private final boolean bottomLine;
    private final boolean rightLine;

    public SideLineBorder( final Color color, final boolean topLine, final boolean leftLine, final boolean bottomLine,
                           final boolean rightLine )
    {
        this.color = (Color) Checks.requireNonNull( color );
        this.topLine = topLine;
        this.leftLine = leftLine;
        this.bottomLine = bottomLine;
        this.rightLine = rightLine;
    }

    public void paintBorder( final Component component, final Graphics graphics, final int x,
                             final int y, final int width, final int height )
    {
        graphics.setColor( this.color );

        // Each drawn side shortens the perpendicular lines by 2. For example, a 100 by 50 area
        // with all four sides gives horizontal lines of length 96 and vertical lines of length 46.
        int wd = width;
        int ht = height;

        if( this.topLine )
        {
            --ht;
            --ht;
        }

        if( this.bottomLine )
        {
            --ht;
            --ht;
        }

        if( this.leftLine )
        {
            --wd;
            --wd;
        }

        if( this.rightLine )
        {
            --wd;
            --wd;
        }

        if( this.topLine )
        {
            ColorUtil.drawHorizontalLine( graphics, x, y + 1, wd );
        }

        if( this.leftLine )
        {
            ColorUtil.drawVerticalLine( graphics, x + 1, y, ht );
        }

        if( this.bottomLine )
        {
            // The bottom and right lines sit 2 pixels in from the far edge, e.g. y 0 and height 50
            // put the bottom line at 48.
            ColorUtil.drawHorizontalLine( graphics, x, y + height - 2, wd );
        }

        if( this.rightLine )
        {
            ColorUtil.drawVerticalLine( graphics, x + width - 2, y, ht );
        }
    }

    public Insets getBorderInsets( final Component component )
    {
        return new Insets( sideInset( this.topLine ), sideInset( this.leftLine ), sideInset( this.bottomLine ),
                           sideInset( this.rightLine ) );
    }

    public boolean isBorderOpaque()
    {
        return false;
    }

    private int sideInset( final boolean testFlag )
    {
        // Two pixels cover the empty edge pixel plus the line drawn at offset 1.
        return testFlag
               ? 2
               : 0;
    }
}
