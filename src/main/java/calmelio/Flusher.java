package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Collects flush requests from any thread and runs {@link #flush()} on the event dispatch thread
 * once the delay has passed, so many requests in a short time cause a single flush.
 */
abstract class Flusher implements ActionListener {
	private final Timer timer;

	/**
	 * @param delay milliseconds between a request and the flush
	 * @param repeats whether the flush keeps running every delay once requested
	 */
	protected Flusher(int delay, boolean repeats) {
		// A Swing timer calls this listener on the event dispatch thread.
		timer = new Timer(delay, this);
		// Without repeats the timer stops after one flush, and the next request starts it again.
		timer.setRepeats(repeats);
	}

	/**
	 * Asks for a flush. May be called from any thread; while a flush is pending, further requests
	 * are merged into it.
	 */
	public void requestFlush() {
		// Locked so that concurrent requests start the timer at most once; a running timer means a
		// flush is pending.
		synchronized (timer) {
			if (!timer.isRunning()) {
				timer.start();
			}
		}
	}

	public final void actionPerformed(ActionEvent e) {
		flush();
	}

	/**
	 * Called on the event dispatch thread.
	 */
	protected abstract void flush();
}
