package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Reloads its task a while after the last change of its source, so a burst of changes leads to
 * one reload. Runs on the event thread.
 */
public final class DelayedUpdater implements ChangeListener, ActionListener {
	private final Timer timer;
	private Reloadable task;

	public DelayedUpdater(ChangeSource source, int delay) {
		timer = new Timer(delay, this);
		// Fires once per quiet period, not repeatedly.
		timer.setRepeats(false);
		source.addChangeListener(this);
	}

	/**
	 * Replaces the task and reloads it after the delay.
	 */
	public void setTask(Reloadable task) {
		this.task = task;
		trigger();
	}

	/**
	 * Reloads the task after the delay, unless another trigger comes first.
	 */
	public void trigger() {
		// Each restart pushes the reload back by the full delay, so only the last change of a
		// burst counts.
		timer.restart();
	}

	public void stateChanged(ChangeEvent e) {
		trigger();
	}

	public void actionPerformed(ActionEvent e) {
		// A change before any task is set fires the timer with nothing to reload.
		if (task != null) {
			task.reload();
		}
	}
}
