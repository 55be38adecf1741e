package calmelio;

import java.util.Comparator;

/**
 * The kind of a change between two texts: lines added, removed or changed.
 */
public final class ChangeKind {
  public static final ChangeKind ADDED = new ChangeKind("Added", 0);
  public static final ChangeKind REMOVED = new ChangeKind("Removed", 1);
  public static final ChangeKind CHANGED = new ChangeKind("Changed", 2);

  /** Orders the kinds added, removed, changed. */
  public static final Comparator ORDER = new Comparator() {
    public int compare(Object o1, Object o2) {
      // Compares by rank, which orders added, removed, changed.
      return Comparison.compare(((ChangeKind) o1).rank, ((ChangeKind) o2).rank);
    }
  };

  private final String label;
  private final int rank;

  /**
   * Private: the three constants are the only instances, so kinds can be compared with ==.
   */
  private ChangeKind(String label, int rank) {
    this.label = label;
    this.rank = rank;
  }

  /** The text shown for this kind. */
  public String getLabel() {
    return label;
  }

  public String toString() {
    return label;
  }
}
