/*
 * Keeps a search field's focused flag and hint in step with focus, setting the flag before
 * updating the hint.
 */
package calmelio;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PanelFocusListener implements FocusListener
{
    final SearchField panel;

    PanelFocusListener( final SearchField panel )
    {
        this.panel = panel;
    }

    @Override
    public void focusGained( final FocusEvent focusEvent )
    {
        SearchField.setFocused(panel, true);
        SearchField.updateHint(panel);
    }

    @Override
    public void focusLost( final FocusEvent focusEvent )
    {
        // Temporary losses, such as when the window loses activation, leave the field marked
        // focused.
        if( focusEvent.isTemporary() ) {
            return;
        }
        SearchField.setFocused(panel, false);
        SearchField.updateHint(panel);
    }
}
