package calmelio;

/**
 * What a project's working copy is checked out as: the sticky tag of its root directory.
 */
public final class WorkspaceModule {

  private final String stickyTag;

  /**
   * @param stickyTag the first line of the root's CVS/Tag, or null for the head
   */
  WorkspaceModule(String stickyTag) {
    this.stickyTag = stickyTag;
  }

  /** The sticky tag, branch or date of the root, or null for the head. */
  public String getStickyTag() {
    return stickyTag;
  }

  /** Whether the working copy is on a sticky tag, branch or date rather than the head. */
  public boolean isTagged() {
    // Null is the only value that means the head.
    return stickyTag != null;
  }
}
