/*
 * Tracks which of a fixed set of focusable items currently holds focus, and tells registered
 * listeners whenever that focus is set. Each item's component reports focus gains and property
 * changes to this cycle. A focus gain rescans all items for the focus owner, while a property
 * change only drops the focused item if its component has lost its parent pane. Items keep
 * registration order, which decides which item wins both in the scan and in focusDefault.
 */
package calmelio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FocusCycle extends FocusAdapter implements PropertyChangeListener, Iterable
{
    private final List focusables = new ArrayList();
    private final List listeners = new ArrayList();

    private FocusableItem focused;

    public FocusCycle( final FocusableItem focusable )
    {
        Checks.requireNonNull( focusable );

        register( focusable );
    }


    public FocusCycle( final FocusableItem one, final FocusableItem two )
    {
        // All arguments are checked before any is registered, so a null leaves no listener
        // attached to any component.
        Checks.requireNonNull( one );
        Checks.requireNonNull( two );

        register( one );
        register( two );
    }


    public FocusCycle( final FocusableItem one, final FocusableItem two, final FocusableItem three )
    {
        Checks.requireNonNull( one );
        Checks.requireNonNull( two );
        Checks.requireNonNull( three );

        register( one );
        register( two );
        register( three );
    }


    @Override
    public void propertyChange( final PropertyChangeEvent event )
    {
        validateFocused();
    }


    @Override
    public Iterator iterator()
    {
        return new NullSafeIterator( focusables );
    }


    /**
     * Runs when any registered component gains focus. The first item whose component is the focus
     * owner wins, and if none owns focus the cycle holds null. Focus loss is not handled, so the
     * last focused item remains after focus leaves.
     */
    @Override
    public void focusGained( final FocusEvent event )
    {
        for( Iterator i = focusables.iterator(); i.hasNext(); ) {
            final FocusableItem focusable = (FocusableItem)i.next();

            final FocusComponent component =
                focusable.getComponent();

            if( component.isFocusOwner() ) {
                setFocused( focusable );
                return;
            }
        }

        setFocused( (FocusableItem)null );
    }


    public FocusableItem getFocused()
    {
        validateFocused();
        return focused;
    }


    /**
     * Listeners are notified on every call, even when the new value equals the old one.
     */
    public void setFocused( final FocusableItem newValue )
    {
        focused = newValue;
        notifyListeners();
    }


    public FocusComponent getFocusedComponent()
    {
        final FocusableItem focused = getFocused();
        return focused != null ? focused.getComponent() : null;
    }


    public void addListener( final FocusChangeListener listener )
    {
        listeners.add( listener );
    }


    /**
     * Example: take item A disabled, item B enabled without a focus target, and item C enabled
     * with a parent pane that has one. The first pass picks C; if C also lacked a target, the
     * second pass would pick B.
     */
    public void focusDefault()
    {
        // Prefer focusables with a valid focus target.

        for( final Iterator iterator = focusables.iterator(); iterator.hasNext(); ) {
            final FocusableItem focusable =
                (FocusableItem)iterator.next();

            final FocusComponent component = focusable.getComponent();
            // getParentPane is checked for null here, so an item whose component is detached
            // is skipped.
            if( component.isEnabled() && component.getParentPane() != null
                && component.getParentPane().hasFocusTarget() ) {
                setFocused( focusable );
                return;
            }
        }

        // Focus the first enabled focusable instead.

        for( Iterator i = focusables.iterator(); i.hasNext(); ) {
            final FocusableItem focusable = (FocusableItem)i.next();

            FocusComponent component = focusable.getComponent();
            if( component.isEnabled() ) {
                setFocused( focusable );
                return;
            }
        }

        setFocused( (FocusableItem)null );
    }


    private void register( final FocusableItem focusable )
    {
        final FocusComponent component = focusable.getComponent();
        component.addFocusListener( this );
        component.addPropertyChangeListener( this );
        focusables.add( focusable );
    }


    private void notifyListeners()
    {
        for( final Iterator j = listeners.iterator(); j.hasNext(); ) {
            final FocusChangeListener listener = (FocusChangeListener)j.next();
            listener.focusChanged();
        }
    }


    /**
     * Clears the focused item without notifying listeners, so listeners only learn of it on a
     * later setFocused.
     */
    private void validateFocused()
    {
        if( focused == null ) {
            return;
        }

        final FocusComponent parent = focused.getComponent().getParentPane();
        if( parent == null ) {
            focused = null;
        }
    }
}
