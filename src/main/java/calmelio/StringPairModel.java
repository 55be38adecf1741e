/*
 * Comparison model over two string arrays that answers equality with String.equals, both within
 * one side and across the two sides. The arrays and the comparator start null, so setValues must
 * be called before any other method.
 */
package calmelio;

public final class StringPairModel implements ComparisonModel, PairModel {
  private ListingOptions comparator;
  private String[] leftValues;
  private String[] rightValues;

  public int getLeftCount() {
    return leftValues.length;
  }

  public int getRightCount() {
    return rightValues.length;
  }

  public boolean isEqualAt(int leftIndex, int rightIndex)
      throws ComparisonException {
    // Only the cross-side check calls comparator.check first, so a failing check throws
    // ComparisonException before any comparing; the same-side checks skip it.
    comparator.check();
    return leftValues[leftIndex].equals(rightValues[rightIndex]);
  }

  public Object getLeft(int index) {
    return leftValues[index];
  }

  public Object getRight(int index) {
    return rightValues[index];
  }

  public boolean isLeftEqual(int left1, int left2) {
    return leftValues[left1].equals(leftValues[left2]);
  }

  public boolean isRightEqual(int right1, int right2) {
    return rightValues[right1].equals(rightValues[right2]);
  }

  public void setValues(String[] left, String[] right, ListingOptions comparator) {
    // The arrays are kept by reference, so later edits by the caller change the model.
    leftValues = left;
    rightValues = right;
    this.comparator = comparator;
  }

}
