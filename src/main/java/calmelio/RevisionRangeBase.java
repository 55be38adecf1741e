package calmelio;

/**
 * Base of the entries kept per file of the repository: the file's path.
 */
abstract class RevisionRangeBase {
  private final RepositoryPath path;

  protected RevisionRangeBase(RepositoryPath path) {
    // A path is required; getPath reads it without a null check.
    ArgChecks.checkNotNull(path);
    this.path = path;
  }

  /** The file. */
  public final RepositoryPath getRepositoryPath() {
    return path;
  }

  /** The path of the file, as text. */
  public final String getPath() {
    return path.getPath();
  }
}
