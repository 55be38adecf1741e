package calmelio;

/**
 * One step of a background job: runs with progress, a cancel flag and a connection log.
 */
public interface Task {

	/**
	 * Runs the step.
	 *
	 * @return false if the step failed and later steps should not run
	 */
	boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker);
}
