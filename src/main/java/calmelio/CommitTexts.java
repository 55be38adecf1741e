package calmelio;

/**
 * Progress texts of the commit.
 */
final class CommitTexts {

  private CommitTexts() {
  }

  /**
   * Shown while the commit message is being checked.
   */
  static String validating() {
    return "Validating commit message...";
  }
}
