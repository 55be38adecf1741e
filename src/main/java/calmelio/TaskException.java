package calmelio;

/**
 * The work of a {@link SafeThread} failed.
 */
public class TaskException extends Exception {

	/**
	 * Carries only a message; no cause is attached.
	 */
	public TaskException(String message) {
		super(message);
	}
}
