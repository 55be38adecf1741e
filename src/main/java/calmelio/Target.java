package calmelio;

/**
 * Runs requests in the background, showing their progress.
 */
public interface Target {

	/**
	 * Queues the request; it runs later in a background thread.
	 */
	void execute(ActionRequest request);
}
