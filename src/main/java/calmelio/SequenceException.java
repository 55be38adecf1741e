package calmelio;

/**
 * Signals that the lines of a sequence could not be read or compared.
 */
public class SequenceException extends Exception {

	public SequenceException(String message) {
		super(message);
	}

	/**
	 * Wraps an underlying failure; the message then comes from the cause.
	 */
	public SequenceException(Throwable cause) {
		super(cause);
	}
}
