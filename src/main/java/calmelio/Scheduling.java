package calmelio;

import java.util.Timer;

/**
 * Timers for the delayed work of cached ssh connections.
 */
final class Scheduling {

	private Scheduling() {
	}

	/**
	 * A new daemon timer named after the repository path it serves.
	 */
	static Timer forPath(String path) {
		// Daemon, so a pending close never keeps the JVM running; each call starts a new timer
		// thread.
		return new Timer("Delayed close of ssh connection for " + path, true);
	}
}
