package calmelio;

/**
 * Two sequences that are compared element by element.
 */
public interface ComparisonModel {

  int getLeftCount();

  int getRightCount();

  /** Whether the left element at leftIndex equals the right element at rightIndex. */
  boolean isEqualAt(int leftIndex, int rightIndex) throws ComparisonException;
}
