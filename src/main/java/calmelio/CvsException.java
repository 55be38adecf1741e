package calmelio;

/**
 * Failure of a CVS operation. Operations wrap every lower-level problem in this type (or a
 * subclass), so the command runner has one exception family to report.
 */
public class CvsException extends Exception {

	public CvsException(String message) {
		super(message);
	}

	public CvsException(Throwable cause) {
		// Takes the cause's message so reports show it; a null cause gives a null message.
		super(cause != null ? cause.getMessage() : null, cause);
	}

	public CvsException(String message, Throwable cause) {
		super(message, cause);
	}
}
