/*
 * Runnable that sets the progress panel's progress to a value fixed at construction and then makes
 * its content visible.
 */
package calmelio;

class ShowProgressTask implements Runnable
{
    ShowProgressTask( final ProgressPanel panel, final double progress )
    {
        owner = panel;
        this.progress = progress;
    }

    public void run()
    {
        // Show
        ProgressPanel.delegateOf( owner ).setProgress( progress );
        ProgressPanel.contentOf( owner ).setVisible( true );
    }

    final double progress;
    final ProgressPanel owner;
}
