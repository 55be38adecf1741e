package calmelio;

/**
 * Thrown by an {@link ObjectFactory} for an object that is to be left out; the loader then skips
 * the element and its children.
 */
public class SkipException extends XmlParseException {

  /**
   * The message tells why the element is left out.
   */
  public SkipException(String message) {
    super(message);
  }
}
