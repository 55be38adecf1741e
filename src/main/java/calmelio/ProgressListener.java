package calmelio;

/**
 * Runs requests, for example with a progress display.
 */
public interface ProgressListener {

	/**
	 * Runs the request now, in the calling thread.
	 */
	void run(ActionRequest request);
}
