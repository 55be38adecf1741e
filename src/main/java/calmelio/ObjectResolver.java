package calmelio;

/**
 * Finds the objects of an object graph by the id of their element or by a reference to it.
 */
public interface ObjectResolver {

  /**
   * Both lookups also take the type and the element being read.
   */
  Content lookupById(String type, String id, XmlElement element) throws ObjectGraphException;

  Content lookupByRef(String type, String ref, XmlElement element) throws ObjectGraphException;
}
