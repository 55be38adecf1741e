package calmelio;

/**
 * A directory together with where it has changes.
 */
public interface DirectoryChangeInfo {
  String getName();

  /**
   * Whether the changes are in the directory itself, only below it, or none.
   */
  DirectoryChangeKind getChangeKind();

  /** Plain text describing the changes, shown in the tooltip. */
  String getDetails();
}
