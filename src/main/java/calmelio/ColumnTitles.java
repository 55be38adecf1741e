/*
 * Fixed English titles of table columns, one static method per title; the private constructor
 * prevents instances.
 */
package calmelio;

/**
 * Titles of table columns.
 */
public final class ColumnTitles {
  private ColumnTitles() {
  }

  public static String positionTitle() {
    return "Position";
  }

  public static String getNameTitle() {
    return "Name";
  }

  public static String revisionTitle() {
    return "Revision";
  }

  public static String statusTitle() {
    return "Status";
  }

  public static String typeTitle() {
    return "Type";
  }
}
