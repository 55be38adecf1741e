package calmelio;

/**
 * Schedules the application's background writes on its executor, and waits for them.
 */
public final class SessionContext {
	private final BackgroundExecutor executor;

	public SessionContext(BackgroundExecutor executor) {
		this.executor = (BackgroundExecutor) Checks.requireNonNull(executor);
	}

	/**
	 * Runs the write in the background.
	 */
	public void schedule(Runnable write) {
		// Returns at once; the write runs later on the executor's thread.
		executor.execute(write);
	}

	/**
	 * Waits until all scheduled writes have finished.
	 */
	public void flush() {
		// Blocks the caller until every write scheduled so far has finished.
		executor.flush();
	}
}
