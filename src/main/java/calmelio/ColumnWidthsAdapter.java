package calmelio;

/** Adapter that takes the column widths from the table's preferred column widths. */
public class ColumnWidthsAdapter extends TableColumnSizer {
  public ColumnWidthsAdapter(SizedTable table) {
    super(table);
  }

  protected int[] getColumnWidths(SizedTable table) {
    // The array returned by the table is used as is.
    return table.getPreferredColumnWidths();
  }
}
