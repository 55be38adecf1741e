/*
 * Windows button look that paints no focus indicator on disabled buttons. One shared instance
 * serves all buttons, so paint stores the painted button's enabled state in a field that
 * paintFocus reads during super.paint. Synchronizing paint keeps that field tied to the button
 * being painted.
 */
package calmelio;

import com.sun.java.swing.plaf.windows.WindowsButtonUI;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class DisabledAwareButtonUI extends WindowsButtonUI
{
    private static final DisabledAwareButtonUI INSTANCE =
        new DisabledAwareButtonUI();

    private boolean enabled;

    public static ComponentUI createUI( final JComponent component )
    {
        return INSTANCE;
    }


    @Override
    public synchronized void paint(final Graphics g, final JComponent c )
    {
        enabled = c.isEnabled();
        super.paint( g, c );
    }


    @Override
    protected void paintFocus(
        final Graphics graphics, final AbstractButton b, final Rectangle viewRect,
        final Rectangle textRect, final Rectangle iconRect)
    {
        if( !enabled ) {
            return;
        }
        super.paintFocus( graphics, b, viewRect, textRect, iconRect );
    }
}
