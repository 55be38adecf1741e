/*
 * Worker thread that walks a font array shared with other threads and adds the family of each font
 * it finds to be fixed-width to a shared set.
 */
package calmelio;

import java.awt.Font;
import java.util.Set;

final class FixedFontDetector2 extends Thread
{
    private final Font[] fonts;
    private final Set families;

    public FixedFontDetector2( final Font[] fonts, final Set families, final int index )
    {
        super( "Fixed font detection " + index );

        this.fonts = fonts;
        this.families = families;
    }


    public void run()
    {
        for( int i = 0; i < this.fonts.length; ++i )
        {
            // take the font and clear its slot while holding the shared array's lock
            final Font font;
            synchronized( this.fonts )
            {
                // Each slot is read and set to null under the array's lock, so at most one thread
                // gets any one font.
                font = this.fonts[ i ];
                this.fonts[ i ] = null;
            }

            if( FixedFontDetector.isFixedFont( font ) )
            {
                // The set is locked on each add because other threads may write to it as well.
                synchronized( this.families )
                {
                    this.families.add( font.getFamily() );
                }
            }
        }
    }
}
