package calmelio;

/**
 * A repository path of a module, with the module's name and whether it is checked out read-only.
 */
public final class NamedModuleEntry {
  private final RepositoryPath path;
  private final String moduleName;
  private final boolean readOnly;

  public NamedModuleEntry(RepositoryPath path, String moduleName, boolean readOnly) {
    // Only the path is required; the module name may be null.
    this.path = (RepositoryPath) Checks.requireNonNull(path);
    this.moduleName = moduleName;
    this.readOnly = readOnly;
  }

  public RepositoryPath getPath() {
    return path;
  }

  public String getModuleName() {
    return moduleName;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public String toString() {
    // With a null module name the text starts with "null: ".
    return moduleName + ": " + path;
  }
}
