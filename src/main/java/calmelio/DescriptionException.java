package calmelio;

/**
 * A description that could not be read; passed to an {@link ErrorHandler}.
 */
public class DescriptionException extends Exception {

	/**
	 * A checked exception, so callers must handle or declare an unreadable description.
	 */
	public DescriptionException(String message) {
		super(message);
	}
}
