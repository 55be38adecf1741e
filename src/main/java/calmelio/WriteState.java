package calmelio;

/**
 * Whether the files of a module node may be written.
 */
public final class WriteState {
  /**
   * These two are the only instances, so == is enough to compare states.
   */
  public static final WriteState WRITABLE = new WriteState("writable");
  public static final WriteState READ_ONLY = new WriteState("read-only");

  private final String name;

  /**
   * Private, so no further states can be created.
   */
  private WriteState(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
