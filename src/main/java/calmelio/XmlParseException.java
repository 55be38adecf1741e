package calmelio;

/**
 * Thrown when a settings file cannot be parsed or holds values that do not fit the objects read
 * from it.
 */
public class XmlParseException extends Exception {

	public XmlParseException(String message) {
		super(message);
	}

	/**
	 * Wraps another failure; the message is taken from the cause.
	 */
	public XmlParseException(Throwable cause) {
		// A null cause gives a null message instead of failing.
		super(cause == null ? null : cause.toString(), cause);
	}

	public XmlParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
