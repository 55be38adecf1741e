package calmelio;

/**
 * Cancellation state shared between a running task and the user interface.
 */
public interface CancelFlag {

	boolean isCancelled();

	/**
	 * Takes a flag, so a cancel request can also be withdrawn.
	 */
	void setCancelled(boolean cancelled);
}
