package calmelio;

/**
 * Base of the requests about one working-copy file (<code>Modified</code>,
 * <code>Is-modified</code>): the request names the file within its directory, which the preceding
 * <code>Directory</code> request set.
 */
public abstract class AbstractNodeWrapper extends CvsRequest {
  private final RepositoryPath path;

  protected AbstractNodeWrapper(RepositoryPath path) {
    // A request must name a file, so the path is required.
    ArgChecks.checkNotNull(path);
    this.path = path;
  }

  /** The file the request is about. */
  public final RepositoryPath getPath() {
    return path;
  }

  /** The name of the file as sent in the request (without its directory). */
  protected final String getNodeName() {
    // Only the last name is sent. The directory comes from the preceding Directory request, so the
    // two must agree.
    return path.getName();
  }
}
