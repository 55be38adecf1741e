package calmelio;

/**
 * Runs requests in the background for their owner.
 */
public interface RunnableScheduler {
	/**
	 * The monitor follows progress; the owner tells the request whether to stop.
	 */
	void schedule(ActionRequest runnable, Event monitor, RunnableOwner owner);
}
