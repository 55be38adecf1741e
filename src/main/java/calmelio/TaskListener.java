package calmelio;

/**
 * Told by a {@link TaskWorker}'s thread when the worker runs out of work and when each runnable
 * starts and ends.
 */
public interface TaskListener {

	/** The worker has no more runnables queued. Called outside the worker's lock. */
	void onIdle();

	/** The worker starts running the given runnable. */
	void onBusy(Runnable runnable);

	/** The worker finished the given runnable, normally or with an error. */
	void onFinished(Runnable runnable);
}
