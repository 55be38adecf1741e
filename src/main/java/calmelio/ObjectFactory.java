package calmelio;

/**
 * Creates the empty object for a type name of an object graph.
 */
public interface ObjectFactory {

  /**
   * @throws SkipException if objects of this type are to be left out
   */
  Content create(String type) throws XmlParseException;
}
