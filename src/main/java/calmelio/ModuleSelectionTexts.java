package calmelio;

/**
 * Texts of the module selection panel.
 */
final class ModuleSelectionTexts {
  private ModuleSelectionTexts() {
  }

  static String getHeadText() {
    return "Head";
  }

  static String getTaggedText() {
    return "Tagged revision";
  }

  static String getLabelText() {
    return "Check out:";
  }
}
