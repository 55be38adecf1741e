package calmelio;

/**
 * Keeps the remote state computed for the files of a working copy.
 */
public interface RemoteProvider {

  /** Records the remote state of the file and the log message of its revision (may be null). */
  void storeState(CacheKey file, RevisionId state, String log);

  /** Writes out the recorded states. */
  void flush();
}
