package calmelio;

/**
 * A working copy as the CVS engine sees it: its root directory, where it lies in the repository,
 * and the stores of its CVS administration files.
 */
public final class WorkingDirectory implements FileSet {
  private final WorkingDir workingDir;
  private final PathResolver pathResolver;
  private final AdminStore adminStore;
  private final StickyTagStore stickyTags;
  private final WorkingFiles files;
  private final CheckoutOptions checkoutOptions;
  private final String repositoryRoot;
  private final String repositoryPath;
  private final String charset;

  /**
   * @param repositoryRoot the repository directory on the server (the path part of CVSROOT)
   * @param repositoryPath the repository directory of the root, relative to the repository root
   * @param charset the name of the charset of text exchanged with the server
   */
  public WorkingDirectory(WorkingDir workingDir, AdminStore adminStore, StickyTagStore stickyTags,
      WorkingFiles files, CheckoutOptions checkoutOptions, String repositoryRoot,
      String repositoryPath, String charset) {
    // repositoryRoot and repositoryPath are not checked and may be null.
    ArgChecks.checkNotNull(workingDir);
    ArgChecks.checkNotNull(adminStore);
    ArgChecks.checkNotNull(stickyTags);
    ArgChecks.checkNotNull(files);
    ArgChecks.checkNotNull(checkoutOptions);
    // The cast selects the Object overload of checkNotNull.
    ArgChecks.checkNotNull((Object) charset);
    this.workingDir = workingDir;
    // The resolver is built once from the same values the getters return, so the resolver and the
    // getters always agree.
    this.pathResolver = new PathResolver(workingDir, repositoryRoot, repositoryPath);
    this.adminStore = adminStore;
    this.stickyTags = stickyTags;
    this.files = files;
    this.checkoutOptions = checkoutOptions;
    this.repositoryRoot = repositoryRoot;
    this.repositoryPath = repositoryPath;
    this.charset = charset;
  }

  public WorkingDir getWorkingDir() {
    return workingDir;
  }

  public PathResolver getPathResolver() {
    return pathResolver;
  }

  public AdminStore getAdminStore() {
    return adminStore;
  }

  public StickyTagStore getStickyTags() {
    return stickyTags;
  }

  public WorkingFiles getFiles() {
    return files;
  }

  public CheckoutOptions getCheckoutOptions() {
    return checkoutOptions;
  }

  public String getRepositoryRoot() {
    return repositoryRoot;
  }

  public String getRepositoryPath() {
    return repositoryPath;
  }

  public String getCharset() {
    return charset;
  }
}
