package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Delivers change notifications to {@link StatusListener}s on the event thread.
 */
public final class StatusNotifier {
	private final List listeners = new ArrayList();

	public synchronized void addListener(StatusListener listener) {
		listeners.add(Checks.requireNonNull(listener));
	}

	/**
	 * Notifies the listeners registered now; the call is moved to the event thread when needed.
	 */
	public void fireChanged() {
		final List copy;
		synchronized (this) {
			// The list is copied under the lock, so listeners added while firing do not join this
			// round, and the event thread never reads the shared list.
			copy = new ArrayList(listeners);
		}
		EdtUtil.invokeLater(new Runnable() {
			public void run() {
				// This runs later on the event thread; a listener that throws stops the rest of
				// this round.
				for (Iterator it = copy.iterator(); it.hasNext();) {
					((StatusListener) it.next()).onChange();
				}
			}
		});
	}
}
