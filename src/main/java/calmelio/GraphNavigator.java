package calmelio;

import java.util.Iterator;

/**
 * Steps through a graph of {@link BranchRef} directory nodes.
 */
final class GraphNavigator {

  private GraphNavigator() {
  }

  /**
   * The child directory with the given name, or null; with ignoreCase the name is compared
   * without regard to case.
   */
  static BranchRef findChild(BranchRef parent, String name, boolean ignoreCase) {
    for (Iterator i = parent.getChildren().iterator(); i.hasNext();) {
      BranchRef child = (BranchRef) i.next();
      // The first matching child wins; with ignoreCase, children whose names differ only in case
      // cannot be told apart.
      if (ignoreCase ? child.getName().equalsIgnoreCase(name) : child.getName().equals(name)) {
        return child;
      }
    }
    return null;
  }

  /**
   * The directory reached from the root by the path of the key, or null if a directory on the
   * way is missing.
   */
  static BranchRef findDirectory(BranchRef root, CacheKey key, boolean ignoreCase) {
    BranchRef directory = root;
    CacheKey rest = key;
    // One path segment per step, stopping at the first missing directory; a root key returns the
    // root itself.
    while (directory != null && !rest.isRoot()) {
      String name = rest.getFirst();
      directory = findChild(directory, name, ignoreCase);
      rest = rest.remainder(name);
    }
    return directory;
  }

  /**
   * The file node the key names below the root, or null if there is none.
   */
  static FileEntry findFile(BranchRef root, CacheKey key, boolean ignoreCase) {
    // A root key names a directory, never a file.
    if (key.isRoot()) {
      return null;
    }
    // The file is looked for only among the files of its parent directory.
    BranchRef directory = findDirectory(root, key.getParent(), ignoreCase);
    if (directory == null) {
      return null;
    }
    for (Iterator i = directory.getFiles().iterator(); i.hasNext();) {
      FileEntry file = (FileEntry) i.next();
      if (ignoreCase ? file.getName().equalsIgnoreCase(key.getName())
          : file.getName().equals(key.getName())) {
        return file;
      }
    }
    return null;
  }
}
