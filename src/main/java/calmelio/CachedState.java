package calmelio;

/**
 * The local state of a working file as the remote state is computed from it: its revision (a
 * leading "-" for a file removed locally), its sticky tag and whether the file is lost locally.
 */
final class CachedState {

  private final String revision;
  private final String sticky;
  private final boolean dead;

  CachedState(String revision, String sticky, boolean dead) {
    this.revision = revision;
    this.sticky = sticky;
    this.dead = dead;
  }

  /**
   * Includes the leading "-" of a locally removed file, so it cannot be compared to a repository
   * revision as is.
   */
  public String getRevision() {
    return revision;
  }

  /** The sticky tag, or null for the head. */
  public String getSticky() {
    return sticky;
  }

  public boolean isDead() {
    return dead;
  }
}
