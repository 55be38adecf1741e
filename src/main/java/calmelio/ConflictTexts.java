/*
 * Supplies fixed English texts for the conflict state column: its heading and three state labels.
 */
package calmelio;

/**
 * Texts of the conflict state column.
 */
final class ConflictTexts {
  /**
   * Private, so nothing can create an instance.
   */
  private ConflictTexts() {
  }

  static String getColumnName() {
    return "State";
  }

  static String getMissingEarliestLabel() {
    return "Missing earliest";
  }

  static String getMissingLatestLabel() {
    return "Missing latest";
  }

  static String getPresentLabel() {
    return "Present";
  }
}
