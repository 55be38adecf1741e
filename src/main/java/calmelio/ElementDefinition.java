package calmelio;

import java.util.List;

/**
 * Describes an XML element by its name and the values that identify it.
 */
abstract class ElementDefinition {

  private final String name;

  protected ElementDefinition(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /** The names of the values that identify an element of this kind. */
  public abstract List getKeys();
}
