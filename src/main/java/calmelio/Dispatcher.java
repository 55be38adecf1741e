package calmelio;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runs the requests of an owner on the event thread, one at a time ({@link DispatchTask}).
 */
final class Dispatcher {
	/**
	 * Weak keys let an owner and its dispatcher go once nothing else holds the owner.
	 */
	private static final Map dispatchers = new WeakHashMap();

	/** The dispatcher of the owner, created on first use. */
	static synchronized Dispatcher forOwner(Object owner) {
		Dispatcher dispatcher = (Dispatcher) dispatchers.get(owner);
		if (dispatcher == null) {
			dispatcher = new Dispatcher();
			dispatchers.put(owner, dispatcher);
		}
		return dispatcher;
	}

	/**
	 * Synchronized, so requests of one dispatcher never overlap; each must run on the event
	 * thread.
	 */
	synchronized void dispatch(DispatchRequest request) {
		EdtUtil.assertEventThread();
		request.run();
	}
}
