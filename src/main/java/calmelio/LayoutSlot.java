/*
 * One slot of a layout with a fixed size, a required stretch value and an optional parent model.
 * The slot registers itself with its parent on construction. Every component added or removed
 * makes the parent invalidate its layout.
 */
package calmelio;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

final class LayoutSlot
{
    private final int size;
    private final StretchValue stretch;
    private final EmptyModel parent;

    private List components;


    public LayoutSlot( final int slotSize,
                       final StretchValue stretch,
                       final EmptyModel parent )
    {
        if( stretch == null ) {
            throw new NullPointerException( "stretchValue must not be null" );
        }

        size = slotSize;
        this.stretch = stretch;
        this.parent = parent;

        // All fields are set before addSlot, so the parent sees a complete slot.
        if( parent != null ) {
            parent.addSlot( this );
        }
    }


    // --------------------------------------------------------------------------------------------------------
    // Public
    // --------------------------------------------------------------------------------------------------------


    public String toString()
    {
        return
            "size = " + size +
            ", stretch = " + stretch +
            ", components = " + components;
    }


    public int getSize()
    {
        return size;
    }


    public StretchValue getStretch()
    {
        return stretch;
    }


    /**
     * Before the first add this returns the immutable shared empty list; afterwards it returns the
     * live list itself.
     */
    public Collection getComponents()
    {
        if( components == null ) {
            return Collections.EMPTY_LIST;
        }
        else {
            return components;
        }
    }


    /**
     * With a parent, the result is the parent's components, not just this slot's.
     */
    public Collection getLinkedComponents()
    {
        if( parent == null ) {
            return getComponents();
        }
        else {
            return parent.getComponents();
        }
    }


    public void addComponent( final Component component )
    {
        if( components == null ) {
            components = new ArrayList();
        }
        components.add( component );

        if( parent != null ) {
            parent.invalidateLayout();
        }
    }


    public void removeComponent( final Component component )
    {
        // Removing from a slot that has no list does nothing, yet the parent is still invalidated.
        if( components != null ) {
            components.remove( component );
        }

        if( parent != null ) {
            parent.invalidateLayout();
        }
    }
}
