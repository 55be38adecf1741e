package calmelio;

/**
 * Gives the elements of two sequences and compares elements within one side.
 */
public interface PairModel {

  Object getLeft(int index);

  Object getRight(int index);

  /**
   * Both indexes are on the left side; isRightEqual does the same for the right.
   */
  boolean isLeftEqual(int left1, int left2);

  boolean isRightEqual(int right1, int right2);
}
