/*
 * Base for selectors that track a selected revision through a History. Subclasses supply select,
 * which turns one revision's selection on or off, and clear; setSelection and setVisible decide
 * which revisions to pass to them.
 */
package calmelio;

public abstract class HistorySelector
    extends SelectorBase
    implements ChangeListener2
{
    private final History history = new History();

    public abstract void select( String revision, boolean active );


    /**
     * Called when the output of the command has ended, so that what is still held is handed on.
     */
    public abstract void clear();


    public void subscribe( final CommandArguments owner )
    {
        // The listener is added before the base subscribes and removed after the base
        // unsubscribes, so it stays registered for the whole subscription.
        owner.addListener( (ChangeListener2) this );
        super.subscribe( owner );
    }


    public void unsubscribe( final CommandArguments owner )
    {
        super.unsubscribe( owner );
        owner.removeListener( (ChangeListener2) this );
    }


    public final void setSelection( final String revision, final boolean active, final boolean replace )
    {
        // With replace, only the revision the history finds for the given one is deselected; the
        // given revision itself is not selected.
        if( replace )
        {
            final String found = this.history.find( revision );
            if( found != null )
            {
                select( found, false );
            }
        }
        else
        {
            // Otherwise the current revision is deselected first, then the given one is selected
            // with the requested state.
            final String currentSelection = this.history.current();
            if( currentSelection != null )
            {
                select( currentSelection, false );
            }

            select( revision, active );
        }
    }


    public final void setVisible( final boolean visible )
    {
        final String revision = this.history.current();
        if( revision != null )
        {
            // Any visibility change deselects the current revision; hiding also calls clear before
            // the base is told.
            select( revision, false );
        }
        if( !visible )
        {
            clear();
        }

        super.setVisible( visible );
    }
}
