/*
 * Base tree node carrying a non-null name that is fixed at construction and cannot be overridden.
 */
package calmelio;

abstract class NamedNode2 extends AbstractTreeNode implements Named2, Described {

  private final String name;

  public NamedNode2(String name) {
    Checks.requireNonNull(name);
    this.name = name;
  }

  public final String getName() {
    return this.name;
  }
}
