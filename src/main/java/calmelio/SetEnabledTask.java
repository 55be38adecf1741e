/*
 * Runnable that sets the enabled state of a progress panel's indicator to the value fixed at
 * construction.
 */
package calmelio;

class SetEnabledTask implements Runnable
{
    SetEnabledTask( final ProgressPanel panel, final boolean enabled )
    {
        owner = panel;
        this.enabled = enabled;
    }

    public void run()
    {
        ProgressPanel.indicatorOf( owner ).setEnabled( enabled );
    }

    final boolean enabled;
    final ProgressPanel owner;
}
