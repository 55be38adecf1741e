package calmelio;

/**
 * Thrown when an argument, a state or a result breaks an expected condition.
 */
public class ValidationException extends RuntimeException {

	/**
	 * Unchecked, so callers need not declare it.
	 */
	public ValidationException() {
		super();
	}

	public ValidationException(String message) {
		super(message);
	}

	public ValidationException(Throwable cause) {
		super(cause);
	}
}
