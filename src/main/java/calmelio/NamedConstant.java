package calmelio;

/**
 * Base of type-safe constants that carry a name.
 */
public abstract class NamedConstant {

  private final String name;

  protected NamedConstant(String name) {
    // Null is accepted here, and getName and toString then return null.
    this.name = name;
  }

  public final String getName() {
    return name;
  }

  public String toString() {
    return name;
  }
}
