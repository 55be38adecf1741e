package calmelio;

/**
 * Thrown when a comparison is aborted.
 */
public class ComparisonException extends Exception {

  /**
   * Checked, so callers of ComparisonModel.isEqualAt must handle an aborted comparison.
   */
  public ComparisonException(String message) {
    super(message);
  }
}
