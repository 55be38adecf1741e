package calmelio;

/**
 * A path shown relative to its root; the relative part is empty for the root itself.
 */
interface FilePath {

  /**
   * Returns the path relative to its root, "" for the root.
   */
  String getRelativePath();
}
