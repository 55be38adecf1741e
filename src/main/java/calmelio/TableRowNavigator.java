/*
 * Type-ahead row search for a table: install builds a navigator bound to the table through its
 * superclass and to the table model through a TableModelForwarder, and keeps no reference itself.
 * A search starts one row past the current selection in the given direction, wraps at either end
 * and tests each row through the RowFinder. A found row is selected alone and scrolled into view
 * with a 10-pixel margin around its first cell.
 */
package calmelio;

import java.awt.Rectangle;

/**
 * Handles type-ahead logic for table rows.
 */
public final class TableRowNavigator extends KeyTypeAhead {
  
  public static void install(AncestorComponent table, RowFinder finder) {
    new TableRowNavigator(table, finder);
  }

  private final AncestorComponent table;
  private final RowFinder finder;

  private TableRowNavigator(AncestorComponent table, RowFinder finder) {
    super(table);
    this.table = (AncestorComponent) Checks.requireNonNull(table);
    this.finder = (RowFinder) Checks.requireNonNull(finder);

    table.getModel().addTableModelListener(new TableModelForwarder(this));
  }

  @Override
  protected int getWordStart() {
    // With no selection getSelectedRow is -1, so the start is row 0.
    return Math.max(table.getSelectedRow(), 0);
  }

  @Override
  protected void setIndex(int index) {
    table.getSelectionModel().setSelectionInterval(index, index);
    Rectangle cellRect = table.getCellRect(index, 0, true);
    cellRect.grow(10, 10);
    table.scrollRectToVisible(cellRect);
  }

  @Override
  protected int lookupCompletion(String word, int wordStart, int direction) {
    PathMatcher matcher = finder.matcher(word);
    
    int rowCount = finder.getCount();
    // e.g. 5 rows: start 4 with direction +1 wraps to 0, start 0 with direction -1 wraps to 4.
    int i = wrapIndex(wordStart + direction, rowCount);

    // With a direction of 1 or -1 each row is tested once, the starting row last; an empty table
    // skips the loop and returns -1.
    for (int row = 0; row < rowCount; row++) {
      if (finder.matches(matcher, i)) {
        return i;
      }
      i = wrapIndex(i + direction, rowCount);
    }

    return -1;
  }

  private int wrapIndex(int i, int rowCount) {
    if (i < 0) {
      // Wraps only one step past either end, which is all a step of 1 or -1 needs.
      i = rowCount - 1;
    } else if (i >= rowCount) {
      i = 0;
    }
    return i;
  }
}
