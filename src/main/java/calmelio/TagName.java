/*
 * Wraps a tag name string so it can serve as a map key: equals and hashCode look only at that
 * string, so instances made from equal names match.
 */
package calmelio;

/**
 * The name of a tag, usable as a map key.
 */
final class TagName {
  private final String name;

  private TagName(String name) {
    this.name = (String) Checks.requireNonNull(name);
  }

  static TagName of(String name) {
    return new TagName(name);
  }

  public String getName() {
    return name;
  }

  public boolean equals(Object obj) {
    return obj instanceof TagName && ((TagName) obj).name.equals(name);
  }

  public int hashCode() {
    return name.hashCode();
  }

  public String toString() {
    return name;
  }
}
