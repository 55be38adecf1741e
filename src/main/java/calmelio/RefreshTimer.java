package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Refreshes a {@link DualPaneController} a while after a refresh was scheduled. Restarting, each
 * schedule waits the whole delay again, so a burst of schedules leads to one refresh; otherwise
 * the first schedule decides when. Runs on the event thread.
 */
final class RefreshTimer implements ActionListener {
	private final DualPaneController controller;
	private final Timer timer;
	private final boolean restart;

	RefreshTimer(DualPaneController controller, int delay, boolean restart) {
		this.controller = (DualPaneController) Checks.requireNonNull(controller);
		this.restart = restart;
		timer = new Timer(delay, this);
		// One shot per schedule. Repeating would keep refreshing with no new schedule.
		timer.setRepeats(false);
	}

	void schedule() {
		if (restart) {
			// Drops the running wait, so the delay counts from the latest schedule.
			timer.restart();
		} else if (!timer.isRunning()) {
			timer.start();
		}
	}

	public void actionPerformed(ActionEvent e) {
		DualPaneController.applyStateOf(controller);
	}
}
