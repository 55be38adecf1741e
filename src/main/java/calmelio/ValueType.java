package calmelio;

/**
 * The kind of a value written to a {@link PropertyStore}.
 */
abstract class ValueType {

  private final String name;

  ValueType(String name) {
    // The name serves only toString.
    this.name = name;
  }

  /** Whether the value may be stored as this kind. */
  abstract boolean isCompatible(Object value);

  public String toString() {
    return name;
  }
}
