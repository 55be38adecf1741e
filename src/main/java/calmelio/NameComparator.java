package calmelio;

import java.util.Comparator;

/**
 * Orders names as the file system compares them (see {@link TextNormalizer#compare}). Tree nodes
 * are ordered by their names, log entries by the shown text of their revisions.
 */
final class NameComparator implements Comparator {
  /**
   * The comparator is stateless, so one shared instance serves all callers.
   */
  private static final NameComparator INSTANCE = new NameComparator();

  public static NameComparator getInstance() {
    return INSTANCE;
  }

  private NameComparator() {
  }

  /** The hints argument is not used. */
  NameComparator(FileNameHints hints) {
    this();
  }

  public int compare(Object o1, Object o2) {
    return TextNormalizer.compare(nameOf(o1), nameOf(o2));
  }

  private static String nameOf(Object o) {
    if (o instanceof TreeNode) {
      return ((TreeNode) o).getName();
    }
    if (o instanceof LogEntry) {
      return ((LogEntry) o).getRevision().getDisplayText();
    }
    // Any other object is compared by its string form, and null is compared as "null".
    return String.valueOf(o);
  }
}
