/*
 * Timer listener that, once the current time reaches the owner's start of tomorrow, recomputes the
 * date boundaries and repaints the owner's component.
 */
package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimerTick implements ActionListener {
    final RelativeDateRenderer owner;

    TimerTick(final RelativeDateRenderer owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {

        // Only refresh once the next day has started.
        if (System.currentTimeMillis() < RelativeDateRenderer.getTomorrowStart(owner)) {
            // Ticks before the next day begins do nothing.
            return;
        }
        Checks.requireNonNull(RelativeDateRenderer.getComponent(owner));

        // The boundaries are refreshed before the repaint, so rendering uses the new day.
        RelativeDateRenderer.refreshBoundaries(owner);

        RelativeDateRenderer.getComponent(owner).repaint();
    }
}
