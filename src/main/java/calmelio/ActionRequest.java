package calmelio;

/**
 * A piece of work that runs in the background, reporting progress to an event sink and
 * watching a cancel flag.
 */
public interface ActionRequest {
	/**
	 * Runs the request.
	 *
	 * @param event receives progress and messages
	 * @param cancelFlag tells whether the user cancelled
	 */
	void execute(Event event, CancelFlag cancelFlag) throws CancelledException;
}
