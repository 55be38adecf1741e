package calmelio;

/**
 * The temporary watches set while a file is being edited (<code>edit -a</code>): notifications of
 * other users' edits, unedits and commits, sent along with the <code>Notify</code> request.
 */
public final class CB {
  public static final CB NONE = new CB("");
  public static final CB EDIT = new CB("E");
  public static final CB UNEDIT = new CB("U");
  public static final CB COMMIT = new CB("C");
  /**
   * ALL holds the letters of EDIT, UNEDIT and COMMIT together, in that order.
   */
  public static final CB ALL = new CB("EUC");

  private final String letters;

  private CB(String letters) {
    this.letters = letters;
  }

  /** The watches as sent in a <code>Notify</code> request; none for <code>null</code>. */
  public static String keywordFlag(CB watches) {
    // Null means no watches, the same as NONE; both give an empty string.
    return watches == null ? "" : watches.letters;
  }

  public String toString() {
    return letters;
  }
}
