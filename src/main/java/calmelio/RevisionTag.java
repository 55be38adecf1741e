package calmelio;

/**
 * A revision of a repository file as its log lists it: the revision number (or, for a branch, the
 * branch number), whether the revision is dead and its log message.
 */
public final class RevisionTag {
  private final String revision;
  private final boolean branch;
  private final boolean dead;
  private final String log;

  /**
   * @param revision the revision number, e.g. "1.4", or the branch number, e.g. "1.4.2"
   * @param branch whether this is a branch
   * @param dead whether the revision's state is "dead" (the file was removed)
   * @param log the log message, <code>null</code> for a branch
   */
  public RevisionTag(String revision, boolean branch, boolean dead, String log) {
    // Only the revision is required; the log may be null, as for a branch.
    ArgChecks.checkNotNull((Object) revision);
    this.revision = revision;
    // This flag is taken as given and is not worked out from the number.
    this.branch = branch;
    this.dead = dead;
    this.log = log;
  }

  public String getRevision() {
    return revision;
  }

  public boolean isBranch() {
    return branch;
  }

  /** Whether the file was removed in this revision. */
  public boolean isDead() {
    return dead;
  }

  /** The log message of the revision. */
  public String getLog() {
    return log;
  }

  public String toString() {
    return revision;
  }
}
