package calmelio;

/**
 * Computes the remote state of files from their cached logs and stores it.
 */
public interface StateSyncer {

  /**
   * Works per cache entry; flush stores the states computed so far.
   */
  void syncRemoteState(CacheEntry2 entry, SyncCallback callback);

  /** Stores the states computed so far. */
  void flush();
}
