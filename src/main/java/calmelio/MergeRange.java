/*
 * Describes one change as inclusive line bounds on two sides, together with an owner object and a
 * change kind. create looks up each bound through a line matcher on the matching panel's line
 * root, and classify derives the kind from which side is empty.
 */
package calmelio;

public final class MergeRange extends ChangeRange {

  /**
   * Equal only for the very same owner object and equal bounds on both sides; the kind is not
   * compared.
   */
  public static boolean isSameRange(MergeRange x, MergeRange y) {
    if (y.owner != x.owner) {
      return false;
    }

    return y.startA == x.startA && y.endA == x.endA && y.startB == x.startB
        && y.endB == x.endB;
  }

  public static MergeRange create(Object owner, DiffPanelModel model, LineMatcher left, LineMatcher right) {
    // Each bound falls back to the matching line at the other end, and to -1 when the side has none.
    final int startA = firstMatchIndex(left, model.getLeftPanel().getLineRoot());
    final int endA = lastMatchIndex(left, model.getLeftPanel().getLineRoot());
    final int startB = firstMatchIndex(right, model.getRightPanel().getLineRoot());
    final int endB = lastMatchIndex(right, model.getRightPanel().getLineRoot());
    final ChangeKind kind = classify(startA, endA, startB, endB);
    return new MergeRange(owner, startA, endA, startB, endB, kind);
  }

  private final Object owner;
  private final int startA;
  private final int endA;
  private final int startB;
  private final int endB;
  private final ChangeKind kind;

  private MergeRange(Object owner, int startA, int endA, int startB, int endB, ChangeKind kind) {
    Checks.requireNonNull(owner);
    this.owner = owner;
    this.startA = startA;
    this.endA = endA;
    this.startB = startB;
    this.endB = endB;
    this.kind = kind;
  }

  public int getStartA() {
    return this.startA;
  }

  public int getEndA() {
    return this.endA;
  }

  public int getStartB() {
    return this.startB;
  }

  public int getEndB() {
    return this.endB;
  }

  public ChangeKind getKind() {
    return this.kind;
  }

  /**
   * Bounds are inclusive, so startA 4, endA 6 and startB 4, endB 4 give max(3, 1) = 3.
   */
  public int getLength() {
    return Math.max(this.endA - this.startA + 1, this.endB - this.startB + 1);
  }

  /**
   * A side is empty when its end is below its start. For example, startA 5, endA 4, startB 5, endB
   * 7 leaves A empty and gives ADDED. Checks.check requires B to be non-empty in that case. Bounds
   * -1 and -1 count as one line, not as empty.
   */
  public static ChangeKind classify(int startA, int endA, int startB, int endB) {
    if (endA - startA < 0) {
      Checks.check(endB - startB >= 0);
      return ChangeKind.ADDED;
    }
    // Reached only with a non-empty A side, so an empty B side means lines were removed; both
    // sides non-empty means CHANGED.
    if (endB - startB < 0) {
      return ChangeKind.REMOVED;
    }
    return ChangeKind.CHANGED;
  }

  /**
   * Index of the first line the matcher selects, else of the last one, else -1.
   */
  public static int firstMatchIndex(LineMatcher entry, LineRootElement index) {
    final TextLine match = index.findFirstLine(entry);
    if (match != null) {
      return match.getIndex();
    }
    final TextLine alt = index.findLastLine(entry);
    if (alt != null) {
      return alt.getIndex();
    }
    return -1;
  }

  /**
   * Index of the last line the matcher selects, else of the first one, else -1.
   */
  public static int lastMatchIndex(LineMatcher entry, LineRootElement index) {
    final TextLine match = index.findLastLine(entry);
    if (match != null) {
      return match.getIndex();
    }
    final TextLine alt = index.findFirstLine(entry);
    if (alt != null) {
      return alt.getIndex();
    }
    return -1;
  }
}
