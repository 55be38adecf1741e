package calmelio;

/**
 * When content is refreshed after its frame is activated again.
 */
public final class RefreshType {

  /** Never refresh. */
  public static final RefreshType NONE = new RefreshType("none");
  /** Refresh on every activation after a deactivation. */
  public static final RefreshType IMMEDIATE = new RefreshType("immediate");
  /** Refresh only if the application was away for at least a few seconds. */
  public static final RefreshType DELAYED = new RefreshType("delayed");

  /**
   * Only used by toString. Instances are compared by identity, since the constructor is private
   * and only the three constants exist.
   */
  private final String name;

  private RefreshType(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
