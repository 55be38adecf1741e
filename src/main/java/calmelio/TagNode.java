package calmelio;

/**
 * A tag of a module in the tag level graph. The root node stands for no tag; every other tag
 * can be the target of a link.
 */
final class TagNode {
  private final String module;
  private final String name;

  /** The root of a tag level graph. */
  static TagNode createRoot() {
    // The root has no module and no name.
    return new TagNode(null, null);
  }

  TagNode(String module, String name) {
    this.module = module;
    this.name = name;
  }

  public String getModule() {
    return module;
  }

  public String getName() {
    return name;
  }

  /** False only for the root. */
  public boolean isLinkable() {
    // Depends on the name alone; the module may be null for a linkable tag.
    return name != null;
  }

  public String toString() {
    if (name == null) {
      return "<root>";
    }
    // "module:name", or the name alone when there is no module.
    return module != null ? module + ":" + name : name;
  }
}
