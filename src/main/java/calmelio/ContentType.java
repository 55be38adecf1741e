package calmelio;

/**
 * A kind of {@link Content} value: owned by the object that writes it, or only referenced.
 */
final class ContentType extends ValueType {

  ContentType(String name) {
    super(name);
  }

  /**
   * Null is accepted, so a value of this type may be unset.
   */
  boolean isCompatible(Object value) {
    return value == null || value instanceof Content;
  }
}
