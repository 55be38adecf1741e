package calmelio;

/**
 * Thrown when a settings file can be parsed but not loaded: it cannot be read to the end or holds
 * no settings object.
 */
public class LoadException extends Exception {

	public LoadException(String message) {
		super(message);
	}

	/**
	 * Keeps the cause, for example a failed comparison.
	 */
	public LoadException(String message, Throwable cause) {
		super(message, cause);
	}
}
