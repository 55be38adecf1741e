package calmelio;

/**
 * Whether a panel filter may become active when it is selected.
 */
public final class FilterState {
  /**
   * The only two instances; the constructor is private, so they can be compared by identity.
   */
  public static final FilterState ENABLED = new FilterState(true);
  public static final FilterState DISABLED = new FilterState(false);

  private final boolean enabled;

  private FilterState(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public String toString() {
    return enabled ? "enabled" : "disabled";
  }
}
