package calmelio;

/**
 * The settings kept per repository: how text is exchanged with the server and how files are
 * written locally.
 */
public interface RepositorySettings {

  /** Whether UTF-16 files are recognized by their content. */
  boolean isUtf16Detection();

  /**
   * Turns the recognition of UTF-16 files by their content on or off.
   */
  void setUtf16Detection(boolean detection);

  /** The encoding of the traffic with the server. */
  TransportSettings getTransportSettings();

  /** Encoding, line ends and formatting of the local files. */
  FileOptions getFileOptions();

  /** Whether the repository has a remote source the local files come from. */
  boolean hasRemoteSource();
}
