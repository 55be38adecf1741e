package calmelio;

/**
 * Titles of the result dialog of a {@link PathSearch}.
 */
final class Titles {

  private Titles() {
  }

  /** The title for a search with the given name. */
  static String of(String name) {
    // The name is used unchanged as the title.
    return name;
  }

  /** The title for a search without a name. */
  static String defaultTitle() {
    return "Results";
  }
}
