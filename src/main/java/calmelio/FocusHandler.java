/*
 * Focus listener for a FocusOwner that has a left and a right component. On focus gain it records
 * which side got focus as a Boolean preference (FALSE for left, TRUE for right) and notifies the
 * owner. It stops early when that side was already the preference or when the source is disabled.
 * Focus loss is always passed on.
 */
package calmelio;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler extends FocusAdapter
{
    final FocusOwner owner;

    private FocusHandler(FocusOwner focusOwner)
    {
        super();
        this.owner = focusOwner;
    }

    public void focusGained(FocusEvent e)
    {
        Component source = e.getComponent();
        // Runs before any early return, so every focus gain reaches it.
        FocusOwner.ensureFocus(owner);
        // Remember which side received the focus.
        if (source == FocusOwner.leftComponent(owner))
        {
            // A preference already FALSE means the left side is current, so nothing is done; a
            // null preference counts as a change.
            if ((FocusOwner.preferred(owner) != null) && !FocusOwner.preferred(owner))
            {
                return;
            }
            FocusOwner.setPreferred(owner, Boolean.FALSE);
        }
        else if (source == FocusOwner.rightComponent(owner))
        {
            if ((FocusOwner.preferred(owner) != null) && FocusOwner.preferred(owner))
            {
                return;
            }
            FocusOwner.setPreferred(owner, Boolean.TRUE);
        }
        // A disabled source still gets its preference updated above, but the owner is not
        // notified. A component that is neither side skips the preference and arrives here
        // directly.
        if (!source.isEnabled())
        {
            return;
        }
        FocusOwner.notifyFocus(owner);
    }

    public void focusLost(FocusEvent e)
    {
        FocusOwner.notifyLost(owner);
    }

    FocusHandler(FocusOwner focusOwner, FocusOwnerHelper marker)
    {
        this(focusOwner);
    }

}
