package calmelio;

/**
 * Runs CVS operations for one working copy: it holds the connection to the repository, the
 * listener registry of the running command and the preferences that receive the command output.
 */
public interface ItemLoader {

	/**
	 * Runs the operation, reporting progress to the event.
	 *
	 * @param tracker records the traffic with the server
	 * @return true if the server reported success
	 */
	boolean execute(CvsOperation operation, Event event, CancelFlag cancelFlag, ProgressTracker tracker);

	/**
	 * The listener registry of the commands run here; listeners added stay until removed.
	 */
	CommandArguments getArguments();

	/**
	 * The preferences that receive the output of the commands.
	 */
	Preferences getSink();
}
