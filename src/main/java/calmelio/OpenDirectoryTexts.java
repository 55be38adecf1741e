package calmelio;

/**
 * Texts of {@link SelectionAction} when no command to open directories is configured; they fill
 * the label, title and message of {@link Dialogs#showMessage}.
 */
final class OpenDirectoryTexts {

  /**
   * Holds only static texts, so no instance is ever created.
   */
  private OpenDirectoryTexts() {
  }

  static String noCommandTitle() {
    return "No command to open directories is configured.";
  }

  static String noCommandMessage() {
    return "Open Directory";
  }

  static String noCommandDetails() {
    return "Please enter the command to open a directory in the Preferences.";
  }
}
