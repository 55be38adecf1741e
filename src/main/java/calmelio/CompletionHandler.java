package calmelio;

/**
 * Called when an operation ends.
 */
public interface CompletionHandler {
	/**
	 * Handles the end of the operation.
	 *
	 * @param completed whether the operation completed
	 * @param displayer shows dialogs if needed
	 * @return whether handling succeeded
	 */
	boolean restore(boolean completed, DialogDisplayer displayer);
}
