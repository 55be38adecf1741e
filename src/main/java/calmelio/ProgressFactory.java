package calmelio;

/**
 * Creates the {@link ProgressTracker} that records one job's talk with the server, for example a
 * connection log.
 */
public interface ProgressFactory {

	/**
	 * @param dialogContext where problems while setting up the tracker are reported
	 */
	ProgressTracker createTracker(DialogDisplayer dialogContext);
}
