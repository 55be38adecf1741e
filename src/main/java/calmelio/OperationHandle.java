package calmelio;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Repository root that delegates to the repository options of a {@link CvsOptions} source.
 */
public final class OperationHandle implements RepositoryRoot {
  /**
   * The connection settings are captured at construction; the repository options are read
   * through on each call, so later changes to them are seen.
   */
  private final ClientSettings type;
  private final CvsOptions source;
  private final RepositoryOptions delegate;

  public static RepositoryRoot create(CvsOptions source, UserSettings2 settings) {
    return new OperationHandle(source, settings);
  }

  public static RepositoryRoot createFromProject(UserSettings2 vanilla) {
    // Uses the root of the workspace loaded from these settings as the source.
    return new OperationHandle(Workspace.load(vanilla).getRoot(), vanilla);
  }

  private OperationHandle(CvsOptions source, UserSettings2 settings) {
    this.source = (CvsOptions)Checks.requireNonNull(source);
    // Taken once from the source; each getter below reads through this delegate.
    this.delegate = source.getRepositoryOptions();
    this.type = settings.getConnectionSettings();
  }

  public void attach(ClientManager clientManager) {
    source.applyTo(clientManager);
  }

  /** Local text files are written in the encoding of the traffic with the server. */
  public OutputEncoderFactory getStatus() {
    final WriterFactory writers = delegate.getTransportSettings().getWriter();
    return new OutputEncoderFactory() {
      public Writer createWriter(OutputStream output) {
        try {
          return writers.open(output);
        } catch (IOException e) {
          throw new IllegalStateException("Can't create the writer: " + e.getMessage());
        }
      }
    };
  }

  /** Local text files are read like the traffic, unless UTF-16 detection recognizes them. */
  public ReaderProvider getReaderProvider() {
    return ReaderFactory.choose(delegate.isUtf16Detection(), delegate.getTransportSettings().getReader());
  }

  public RepositorySettings getSettings() {
    return delegate;
  }

  public PatchOptions getDescriptor() {
    return delegate.getFormatter();
  }

  public ClientSettings getType() {
    return type;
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
