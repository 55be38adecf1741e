package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The file revisions committed together: same commit time, same path and same commit key. Each
 * file is recorded as added, changed or removed.
 */
final class RevisionTransaction {

  private final long time;
  private final String path;
  private final String revision;
  private final BranchRef repository;
  /**
   * Filled only through the add methods, in call order.
   */
  private final List changes = new ArrayList();

  RevisionTransaction(long time, String path, String revision, BranchRef repository) {
    this.time = time;
    this.path = path;
    this.revision = revision;
    this.repository = repository;
  }

  public long getTime() {
    return time;
  }

  public String getPath() {
    return path;
  }

  /** The key the file revisions of this transaction share. */
  public String getRevision() {
    return revision;
  }

  public BranchRef getRepository() {
    return repository;
  }

  /** The {@link RevisionChange}s in the order they were added. */
  public List getChanges() {
    // A read-only view: callers can't add to it, but changes recorded later still show in it.
    return Collections.unmodifiableList(changes);
  }

  /** Records a file that has no base revision (added). */
  void addFile(CacheKey file, String revision, String branch, boolean visibleByDefault) {
    // No old revision, so getKind reports added.
    changes.add(new RevisionChange(file, null, revision, branch, visibleByDefault));
  }

  /** Records a file removed after the given parent revision. */
  void addDeadRevision(CacheKey file, String parentRevision, String branch,
                       boolean visibleByDefault) {
    // The parent becomes the old revision and there is no new one, so getKind reports removed.
    changes.add(new RevisionChange(file, parentRevision, null, branch, visibleByDefault));
  }

  /** Records a file changed from the parent revision to the new one. */
  void addRevision(CacheKey file, String parentRevision, String revision, String branch,
                   boolean visibleByDefault) {
    // An equal parent and new revision give kind FILE rather than modified.
    changes.add(new RevisionChange(file, parentRevision, revision, branch, visibleByDefault));
  }
}
