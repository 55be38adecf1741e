package calmelio;

/**
 * Carries an {@link XmlParseException} where no checked exception can be thrown.
 */
public class XmlParseRuntimeException extends RuntimeException {

	public XmlParseRuntimeException(XmlParseException cause) {
		// The cause must not be null, as its message is read here; catchers reach it through
		// getCause().
		super(cause.getMessage(), cause);
	}
}
