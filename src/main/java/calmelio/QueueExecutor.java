package calmelio;

/**
 * Presents a {@link TaskWorker} as a {@link TaskExecutor}.
 */
final class QueueExecutor implements TaskExecutor {
	private final TaskWorker queue;

	QueueExecutor(TaskWorker queue) {
		this.queue = (TaskWorker) Checks.requireNonNull(queue);
	}

	/** Waits until the worker has run every queued runnable. */
	public void flush() {
		queue.waitForCompletion();
	}

	/**
	 * The opposite of the worker's idle state; no busy flag of its own is kept.
	 */
	public boolean isBusy() {
		return !queue.isIdle();
	}
}
