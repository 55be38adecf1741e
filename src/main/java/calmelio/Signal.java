package calmelio;

/**
 * A flag one thread can wait on until another thread sets it. Once set, it stays set.
 */
public final class Signal {
	private boolean set;

	public Signal(boolean set) {
		this.set = set;
	}

	public synchronized void set() {
		set = true;
		notifyAll();
	}

	public synchronized boolean isSet() {
		return set;
	}

	/**
	 * Waits until the flag is set; returns at once when it already is.
	 */
	public synchronized void await() {
		boolean interrupted = false;
		while (!set) {
			try {
				wait();
			} catch (InterruptedException e) {
				// An interrupt does not end the wait; it is noted and the thread's interrupt
				// status is restored once the flag is set.
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}
}
