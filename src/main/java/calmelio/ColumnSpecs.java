package calmelio;

/**
 * Titles of table columns.
 */
final class ColumnSpecs {

  private ColumnSpecs() {
  }

  static String labels() {
    return "Labels";
  }
}
