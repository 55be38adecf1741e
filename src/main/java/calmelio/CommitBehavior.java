package calmelio;

/**
 * What a {@link ValueField} does with text it cannot parse when the focus leaves it.
 */
public final class CommitBehavior {

  /** The text stays as typed, so the check of the form reports it. */
  public static final CommitBehavior DEFAULT = new CommitBehavior("default", false);
  /** The text is replaced by the last valid value. */
  public static final CommitBehavior REVERT = new CommitBehavior("revert", true);

  private final String name;
  private final boolean revertInvalid;

  /**
   * Private, so DEFAULT and REVERT are the only instances and can be compared by identity.
   */
  private CommitBehavior(String name, boolean revertInvalid) {
    this.name = name;
    this.revertInvalid = revertInvalid;
  }

  public boolean isRevertInvalid() {
    return revertInvalid;
  }

  public String toString() {
    return name;
  }
}
