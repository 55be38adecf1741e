package calmelio;

/**
 * Records what happens while a job talks to the server, for example into a connection log.
 */
public interface ProgressTracker extends FetchOptions {

	/**
	 * Ends the recording and releases what it holds.
	 */
	void finish();
}
