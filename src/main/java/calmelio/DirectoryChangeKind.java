package calmelio;

/**
 * Where a directory has changes: none, in the directory itself, or only in sub-directories.
 */
public final class DirectoryChangeKind {
  /**
   * These three constants are the only instances, so kinds compare with ==.
   */
  public static final DirectoryChangeKind NONE = new DirectoryChangeKind("none");
  public static final DirectoryChangeKind DIRECTORY = new DirectoryChangeKind("directory");
  public static final DirectoryChangeKind SUB_DIRECTORIES = new DirectoryChangeKind("sub-directories");

  private final String name;

  private DirectoryChangeKind(String name) {
    this.name = name;
  }

  /**
   * The name is for display only, e.g. "sub-directories".
   */
  public String toString() {
    return name;
  }
}
