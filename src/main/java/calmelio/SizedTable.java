package calmelio;

/**
 * A table that knows the preferred widths of its columns.
 */
public interface SizedTable {
  /**
   * One entry per column, in column order.
   */
  int[] getPreferredColumnWidths();
}
