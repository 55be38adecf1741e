package calmelio;

/**
 * Decides which files of a {@link ResourceItem} are taken.
 */
interface ResourceFilter {

  /**
   * True to take the file into the resource item.
   */
  boolean accepts(CvsFileEntry file);
}
