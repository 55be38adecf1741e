/*
 * Menu action whose enablement follows the focus cycle. Each focus change re-evaluates whether a
 * focused component exists and whether accepts says yes, and perform hands the focused component
 * to onFocusChanged. Registration happens in the constructor, which does not itself call
 * updateEnabled, so the state first follows focus after the first notification.
 */
package calmelio;

public abstract class FocusSensitiveAction extends MenuAction implements FocusChangeListener
{
    private final FocusCycleOwner focusSource;


    protected abstract boolean accepts( FocusComponent component );

    protected abstract void onFocusChanged( FocusComponent component );


    protected FocusSensitiveAction( final FocusCycleOwner focusSource )
    {
        Checks.requireNonNull( focusSource );

        this.focusSource = focusSource;
        focusSource.getFocusCycle().addListener( this );
    }


    @Override
    public final void perform()
    {
        final FocusComponent component =
            focusSource.getFocusCycle().getFocusedComponent();

        if( component == null ) {
            return;
        }

        onFocusChanged( component );
    }


    @Override
    public final void focusChanged()
    {
        updateEnabled();
    }


    protected void updateEnabled()
    {
        final FocusComponent component =
            focusSource.getFocusCycle().getFocusedComponent();

        setEnabled( component != null && accepts( component ) );
    }
}
