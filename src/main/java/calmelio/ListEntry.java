package calmelio;

/**
 * A named leaf of a file tree (a revision or file entry below a {@link FileTreeNode}).
 */
abstract class ListEntry extends NamedNode2 {

  /**
   * Subclasses pass the entry's name; its display text and value are given separately.
   */
  protected ListEntry(String name) {
    super(name);
  }

  /** The text shown for the entry. */
  public abstract String getDisplayName();

  /** The value the entry stands for, or null. */
  public abstract String getValue();

  /** The cache address of the entry, or null. */
  public abstract CacheKey getType();
}
