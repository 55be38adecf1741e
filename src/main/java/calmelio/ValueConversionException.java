package calmelio;

/**
 * Thrown when a stored preference value cannot be converted to the wanted type.
 */
public class ValueConversionException extends XmlParseException {

  /**
   * A subtype of XmlParseException, so code catching that also catches this.
   */
  public ValueConversionException(String message) {
    super(message);
  }
}
