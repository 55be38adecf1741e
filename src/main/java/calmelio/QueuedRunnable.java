package calmelio;

/**
 * A request as {@link RunnableManager2} puts it on its queue: it runs with its progress event and
 * its owner's cancel flag.
 */
final class QueuedRunnable implements Runnable {
	private final RunnableScheduler scheduler;
	private final ActionRequest request;
	private final Event monitor;
	private final RunnableOwner owner;

	QueuedRunnable(RunnableScheduler scheduler, ActionRequest request, Event monitor, RunnableOwner owner) {
		this.scheduler = scheduler;
		this.request = request;
		this.monitor = monitor;
		this.owner = owner;
	}

	public void run() {
		// A request whose owner was cancelled while it was still queued never starts.
		if (owner.isCancelled()) {
			return;
		}
		try {
			// A CancelledException ends the run quietly; any other exception passes on to the
			// caller.
			request.execute(monitor, owner);
		} catch (CancelledException e) {
			// cancelled by the owner
		}
	}

	public String toString() {
		return request + " (" + scheduler + ")";
	}
}
