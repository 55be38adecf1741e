/*
 * Caret that, on gaining focus, shows itself and the selection only when its text component is
 * enabled.
 */
package calmelio;

import java.awt.event.FocusEvent;

import javax.swing.plaf.basic.BasicTextUI;

class FocusAwareCaret
    extends BasicTextUI.BasicCaret
{
    final FocusAwareTextUI owner;

    FocusAwareCaret(FocusAwareTextUI owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
        if (getComponent().isEnabled()) {
            setVisible(true);
            setSelectionVisible(true);
        }
    }
}
