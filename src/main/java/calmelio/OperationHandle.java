package calmelio;

/**
 * Repository root that delegates to the repository options of a {@link CvsOptions} source.
 */
public final class OperationHandle implements RepositoryRoot {
  /**
   * readOnly and the connection settings are captured at construction; later changes to the
   * handler or settings are not seen.
   */
  private final boolean readOnly;
  private final ClientSettings type;
  private final CvsOptions source;
  private final RepositorySetup delegate;

  public static RepositoryRoot create(CvsOptions source, UserSettings2 settings, AccessMode handler) {
    return new OperationHandle(source, settings, handler);
  }

  public static RepositoryRoot createFromProject(UserSettings2 vanilla, AccessMode handler) {
    // Uses the root of the workspace loaded from these settings as the source.
    return new OperationHandle(Workspace.load(vanilla).getRoot(), vanilla, handler);
  }

  private OperationHandle(CvsOptions source, UserSettings2 settings, AccessMode handler) {
    this.source = (CvsOptions)Checks.requireNonNull(source);
    // Taken once from the source; each getter below reads through this delegate.
    this.delegate = source.getRepositoryOptions();
    this.type = settings.getConnectionSettings();
    this.readOnly = handler.isReadOnly();
  }

  public void attach(ClientManager clientManager) {
    source.applyTo(clientManager);
  }

  public boolean isEnabled() {
    return delegate.getLocation().isEnabled();
  }

  public CvsRequest getRequest(PathResolver resolver, WorkingDir root) {
    // Every request and file info provider gets the read-only flag captured at construction.
    return delegate.createRequest(resolver, root, readOnly);
  }

  public OutputEncoderFactory getStatus() {
    return delegate.getLocation().getEncoderFactory();
  }

  public ReaderProvider getReaderProvider() {
    return delegate.getLocation().getReaderProvider();
  }

  public FileInfoProvider lookup(WorkingDir dir) {
    return delegate.createFileInfoProvider(dir, readOnly);
  }

  public Options getContext() {
    return delegate.getOptions();
  }

  public RepositorySettings getSettings() {
    return delegate.getSettings();
  }

  public PatchOptions getDescriptor() {
    return delegate.getConfiguration().getPatchOptions();
  }

  public ClientSettings getType() {
    return type;
  }

  public String getName() {
    return delegate.getLocation().getName();
  }

  public int hashCode() {
    // Combines the same three fields that equals compares.
    int result = type.hashCode();
    result = 31 * result + source.hashCode();
    return 31 * result + delegate.hashCode();
  }

  public boolean equals(Object o) {
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OperationHandle other = (OperationHandle)o;
    // Equal only when type, source and delegate are the very same instances.
    return type == other.type && source == other.source && delegate == other.delegate;
  }
}
