/*
 * One-shot Swing timer that, one second after start, passes the stored message to the owner's
 * progress callback, unless cancel ran on the event thread before it fired.
 */
package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

final class DelayedNotifier
    implements ActionListener
{
    private final String target;
    private final Timer timer;
    private boolean active;
    final AsyncOperation owner;

    public DelayedNotifier( final AsyncOperation owner, final String message )
    {
        this.owner = owner;
        this.active = true;
        this.target = message;

        this.timer = new Timer( 1000, this );
        // Without this the timer would report the message again every second.
        this.timer.setRepeats( false );
    }

    public synchronized void actionPerformed( final ActionEvent event )
    {
        EdtUtil.assertEventThread();

        // cancel only clears this flag; the timer still fires once and the call is skipped here.
        if( !this.active )
        {
            return;
        }

        this.owner.onProgress( this.target );
    }


    public void cancel()
    {
        EdtUtil.assertEventThread();

        this.active = false;
    }


    public void start()
    {
        this.timer.start();
    }
}
