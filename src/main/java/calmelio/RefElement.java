package calmelio;

/**
 * A field element of an object graph: a reference ("ref") or a value holding nested objects.
 */
final class RefElement extends XmlElement {

  public RefElement(String name) {
    super(name);
  }
}
