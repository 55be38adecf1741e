/*
 * Extends Swing's scroll bar property handler to follow the "JScrollBar.isFreeStanding" client
 * property. Changes to that property update the UI's free-standing state and set or clear flag 2
 * on the UI; every other property goes to the default handler.
 */
package calmelio;

import java.beans.PropertyChangeEvent;

import javax.swing.plaf.basic.BasicScrollBarUI;

final class FreeStandingScrollBarHandler
    extends BasicScrollBarUI.PropertyChangeHandler
{
    final ScrollBarUi ui;

    private FreeStandingScrollBarHandler(ScrollBarUi ui)
    {
        // PropertyChangeHandler is an inner class of BasicScrollBarUI, so ui must be its enclosing
        // instance.
        ui.super();
        
        this.ui = ui;
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        // This property is handled here only and is not passed to the superclass.
        if (e.getPropertyName().equals("JScrollBar.isFreeStanding"))
        {
            applyFreeStanding(e.getNewValue());
        }
        else
        {
            super.propertyChange(e);
        }
    }

    public void applyFreeStanding(Object freeStandingValue)
    {
        if (freeStandingValue != null)
        {
            // The new value must be a Boolean; any other type throws ClassCastException.
            boolean freeStanding = ((Boolean)freeStandingValue).booleanValue();

            // Both transitions are computed against the old state before it is overwritten. Only a
            // real change calls a hook: a bar that is already free and receives true calls
            // neither.
            boolean wasFree  = !freeStanding &&  ScrollBarUi.isFreeStanding(ui);
            boolean freeNow  =  freeStanding && !ScrollBarUi.isFreeStanding(ui);

            ScrollBarUi.setFreeStanding(ui, freeStanding);

            if (wasFree)
            {
                enterDocked();
            }
            else
            if (freeNow)
            {
                enterFree();
            }
        }
        else
        {
            // A null value, meaning the property was removed, counts as free-standing.
            if (!ScrollBarUi.isFreeStanding(ui))
            {
                ScrollBarUi.setFreeStanding(ui, true);

                enterFree();
            }
        }
    }

    protected void enterDocked()
    {
        ScrollBarUi.clearFlags(ui, 2);
    }

    protected void enterFree()
    {
        ScrollBarUi.setFlags(ui, 2);
    }

    // Used by ScrollBarUi to reach the private constructor.
    FreeStandingScrollBarHandler(ScrollBarUi ui, ScrollBarUiSupport support)
    {
        this(ui);
    }
}
