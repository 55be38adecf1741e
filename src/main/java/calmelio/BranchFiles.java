package calmelio;

/**
 * Helpers for the directory nodes of a working copy.
 */
final class BranchFiles {

  private BranchFiles() {
  }

  /** The root node of the working copy the node belongs to. */
  static BranchRef normalize(BranchRef ref) {
    BranchRef root = ref;
    // ref must not be null; the loop stops at the node without a parent.
    while (root.getParent() != null) {
      root = root.getParent();
    }
    return root;
  }
}
