package calmelio;

/**
 * The change of one file within a {@link RevisionTransaction}: the revision before (null for an
 * added file), the revision after (null for a removed file), the branch and whether the change is
 * shown by default.
 */
final class RevisionChange implements TableEntry {

  private final CacheKey file;
  private final String oldRevision;
  private final String newRevision;
  private final String branch;
  private final boolean visibleByDefault;

  RevisionChange(CacheKey file, String oldRevision, String newRevision, String branch,
                 boolean visibleByDefault) {
    this.file = file;
    this.oldRevision = oldRevision;
    this.newRevision = newRevision;
    this.branch = branch;
    this.visibleByDefault = visibleByDefault;
  }

  public CacheKey getFile() {
    return file;
  }

  public String getOldRevision() {
    return oldRevision;
  }

  public String getNewRevision() {
    return newRevision;
  }

  public String getBranch() {
    return branch;
  }

  public boolean isVisibleByDefault() {
    return visibleByDefault;
  }

  /**
   * Added without an old revision, removed without a new one, {@link EntryKind#FILE} for a file
   * whose revisions are the same, modified otherwise.
   */
  public EntryKind getKind() {
    // This is checked before the new revision, so a change with neither revision counts as added.
    if (oldRevision == null) {
      return EntryKind.added;
    }
    if (newRevision == null) {
      return EntryKind.removed;
    }
    // Equal revisions give FILE rather than modified: "1.3" to "1.3" gives FILE, "1.3" to "1.4"
    // gives modified.
    return oldRevision.equals(newRevision) ? EntryKind.FILE : EntryKind.modified;
  }
}
