package calmelio;

/**
 * Sizes the columns of a {@link SizedTable}; subclasses say which widths to use.
 */
public abstract class TableColumnSizer {
  private final SizedTable table;

  protected TableColumnSizer(SizedTable table) {
    this.table = table;
  }

  public SizedTable getTable() {
    return table;
  }

  /**
   * The widths subclasses want applied to the table's columns.
   */
  protected abstract int[] getColumnWidths(SizedTable table);
}
