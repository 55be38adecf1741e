package calmelio;

/**
 * Runs work in the background and tells whether any of it is still pending.
 */
public interface TaskExecutor {

	/**
	 * Ends or waits for the pending work, as the implementation defines.
	 */
	void flush();

	/**
	 * True while any work is still pending.
	 */
	boolean isBusy();
}
