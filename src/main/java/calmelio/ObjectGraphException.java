package calmelio;

/**
 * Thrown when an object graph read from XML is malformed (bad ids, unknown types, duplicates).
 */
public class ObjectGraphException extends XmlParseException {

  public ObjectGraphException(String message) {
    // Only the message is kept; there is no cause.
    super(message);
  }
}
