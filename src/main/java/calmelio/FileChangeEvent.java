package calmelio;

/**
 * Tells that a command changed a file of the working copy: its path and the working-copy root it
 * belongs to (<code>null</code> when unknown).
 */
final class FileChangeEvent {
  private final RepositoryPath path;
  private final BranchRef root;

  FileChangeEvent(RepositoryPath path, BranchRef root) {
    // Neither value is checked; the root is null when the working copy is not known.
    this.path = path;
    this.root = root;
  }

  RepositoryPath getPath() {
    return path;
  }

  BranchRef getRoot() {
    return root;
  }
}
