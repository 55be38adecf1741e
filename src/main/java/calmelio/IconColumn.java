package calmelio;

import javax.swing.Icon;

/**
 * A column of an {@link EntryTable} that shows an icon for each row.
 */
abstract class IconColumn {
  private final String title;

  protected IconColumn(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  /** The icon for the row. */
  protected abstract Icon iconFor(EntryRow row);

  /** The icon of the row's cell; the row has to be an EntryRow. */
  public Icon getCellIcon(Object row) {
    // The cast fails with ClassCastException for any row that is not an EntryRow.
    return iconFor((EntryRow) row);
  }
}
