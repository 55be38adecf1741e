package calmelio;

/**
 * A column of an {@link EntryTable} that shows a text for each row.
 */
abstract class TextColumn {
  private final String title;

  protected TextColumn(String title) {
    // The title is fixed at construction.
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  /** The text of the row's cell. */
  protected abstract String getCellText(Object row);
}
