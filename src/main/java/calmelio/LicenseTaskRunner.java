package calmelio;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Runs a task of a wizard step in the background. While it runs, the step's page is disabled and
 * shows the wait cursor, and further tasks are refused.
 */
public final class LicenseTaskRunner {
	private static final Logger logger = LogFactory.getLogger("sm.setup");

	private final WizardStep step;
	private final Component parent;
	private boolean running;

	/**
	 * @param step the step whose page is disabled while a task runs
	 * @param model the wizard's data, or null
	 * @param cancelable whether a running task may be cancelled; the tasks run here cannot be,
	 *        so this must be false
	 * @param parent the component that also shows the wait cursor, or null
	 */
	public LicenseTaskRunner(WizardStep step, WizardData model, boolean cancelable, Component parent) {
		this.step = (WizardStep) Checks.requireNonNull(step);
		Checks.check(!cancelable, "Tasks cannot be cancelled");
		this.parent = parent;
	}

	/**
	 * Starts the task in a background thread, unless a task still runs. Call on the event
	 * thread.
	 *
	 * @param title what the task does, for the log and the thread name
	 */
	public void run(String title, final Runnable task) {
		// Only touched on the event thread (here and in the invokeLater below), so no locking is
		// needed.
		if (running) {
			logger.info("Ignoring '" + title + "': a task is still running.");
			return;
		}
		running = true;
		logger.info(title);
		setBusy(true);
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					task.run();
				} finally {
					// Runs even when the task throws, so the page is always enabled again. Running
					// is cleared on the event thread, after the page is back.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setBusy(false);
							running = false;
						}
					});
				}
			}
		}, title);
		// As a daemon, a hung task does not keep the program from exiting.
		thread.setDaemon(true);
		thread.start();
	}

	public boolean isRunning() {
		return running;
	}

	private void setBusy(boolean busy) {
		// A null cursor makes the component use its parent's cursor again.
		Cursor cursor = busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null;
		JComponent component = step.getComponent();
		component.setCursor(cursor);
		component.setEnabled(!busy);
		if (parent != null) {
			parent.setCursor(cursor);
		}
	}
}
