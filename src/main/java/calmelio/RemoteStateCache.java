package calmelio;

import java.util.Iterator;

/**
 * Looks up the local state of working files below a root directory and records their remote
 * state: on the file node and with the {@link RemoteProvider}.
 */
final class RemoteStateCache {

  private final BranchRef root;
  private final RemoteProvider provider;
  private final Event job;

  RemoteStateCache(BranchRef root, RemoteProvider provider, Event job) {
    this.root = root;
    this.provider = provider;
    this.job = job;
  }

  /** The local state of the versioned file with the given key, or null if there is none. */
  CachedState find(CacheKey key) {
    FileEntry entry = findFile(key);
    // Unknown and unversioned files both give null.
    if (entry == null || !entry.isVersioned()) {
      return null;
    }
    // A missing file still has a cached state, flagged as missing.
    return new CachedState(entry.getRevision(), entry.getStickyTag(),
        entry.getStatus() == FileStatus2.missing);
  }

  /**
   * The sticky tag (CVS/Tag content, "T" or "N" and a tag) of the directory of the file with the
   * given path, or null for none.
   */
  String findByPath(String path) {
    // A path with no parent is looked up at the root (see findDirectory).
    BranchRef directory = findDirectory(CacheKey.of(path).getParent());
    return directory != null ? directory.getStickyTag() : null;
  }

  /** Records the remote state of the file. */
  void store(CacheKey key, RevisionId state, String log) {
    FileEntry entry = findFile(key);
    // A file not found in the tree still has its state stored with the provider.
    if (entry != null) {
      entry.setState(state);
    }
    provider.storeState(key, state, log);
  }

  void flush() {
    // Set before flushing, so the message shows while the states are written.
    job.setMessage("Storing remote state");
    provider.flush();
  }

  private FileEntry findFile(CacheKey key) {
    return GraphNavigator.findFile(root, key, false);
  }

  private BranchRef findDirectory(CacheKey key) {
    // A null key stands for the root itself.
    return GraphNavigator.findDirectory(root, key == null ? CacheKey.ROOT : key, false);
  }
}
