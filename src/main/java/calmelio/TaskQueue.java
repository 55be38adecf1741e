package calmelio;

/**
 * The queue that runs a window's background requests one after the other.
 */
public interface TaskQueue {

	/**
	 * Queues the request; it runs later in the queue's worker thread. A request equal to one that
	 * is still waiting is not queued again.
	 */
	void submit(ActionRequest request);
}
