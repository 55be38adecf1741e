/*
 * Starts the owner's timer when the component gains an ancestor and stops it on removal. The timer
 * listener is attached when the component is added and detached when it is removed.
 */
package calmelio;

import java.util.Arrays;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class AncestorHandler implements AncestorListener {
    final RelativeDateRenderer owner;

    AncestorHandler(final RelativeDateRenderer owner) {
        this.owner = owner;
    }

    public void ancestorAdded(final AncestorEvent e) {

        // Register the timer listener if not yet done and start the timer.
        final boolean isListenerRegistered = Arrays.asList(
                RelativeDateRenderer.getTimer(owner).getActionListeners()).contains(RelativeDateRenderer.getTimerListener(owner));

        // The contains check keeps repeated add events from registering the listener twice, which
        // would double the work done on each tick.
        if (!isListenerRegistered) {
            RelativeDateRenderer.getTimer(owner).addActionListener(RelativeDateRenderer.getTimerListener(owner));
        }
        RelativeDateRenderer.getTimer(owner).start();
    }

    public void ancestorMoved(final AncestorEvent e) {
        // nothing to do
    }

    /**
     * Stops the timer before detaching the listener, so no tick runs for a component that is no
     * longer in a hierarchy.
     */
    public void ancestorRemoved(final AncestorEvent e) {
        RelativeDateRenderer.getTimer(owner).stop();
        RelativeDateRenderer.getTimer(owner).removeActionListener(RelativeDateRenderer.getTimerListener(owner));
    }
}
