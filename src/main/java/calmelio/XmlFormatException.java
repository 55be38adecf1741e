package calmelio;

/**
 * Thrown when a parsed XML document lacks an element or attribute it must have.
 */
public class XmlFormatException extends XmlParseException {

	/**
	 * Extends XmlParseException, so callers catching parse errors also catch a missing element or
	 * attribute.
	 */
	public XmlFormatException(String message) {
		super(message);
	}
}
