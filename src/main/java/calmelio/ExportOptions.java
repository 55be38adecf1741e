package calmelio;

/**
 * A module of the repository, optionally at a revision, as chosen for browsing or checking out.
 */
public final class ExportOptions {
  private final String module;
  private final String revision;

  /**
   * @param module the module's path below the repository root, "" for the root
   * @param revision the revision or tag, <code>null</code> for the head
   */
  public ExportOptions(String module, String revision) {
    // Null is rejected; the root module is "", not null.
    ArgChecks.checkNotNull((Object) module);
    this.module = module;
    this.revision = revision;
  }

  public String getModule() {
    return module;
  }

  public String getRevision() {
    return revision;
  }

  /** The module's directory in the repository. */
  static CvsPathRoot directoryOf(ExportOptions options) {
    // "" gives the repository root directory.
    return CvsPathRoot.of(options.module);
  }
}
