/*
 * Runnable that clears the progress panel's message, sets its progress back to zero and then hides
 * its content; ShowProgressTask makes the content visible again.
 */
package calmelio;

class HideProgressTask implements Runnable
{
    HideProgressTask( final ProgressPanel panel )
    {
        owner = panel;
    }

    public void run()
    {
        // Hide
        ProgressPanel.delegateOf( owner ).setMessage( null );
        ProgressPanel.delegateOf( owner ).setProgress( 0.0 );
        ProgressPanel.contentOf( owner ).setVisible( false );
    }

    final ProgressPanel owner;
}
