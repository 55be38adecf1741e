package calmelio;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer of a table that shows each value by the name the subclass gives it.
 */
abstract class ItemNameRenderer extends DefaultTableCellRenderer {

  private final AncestorComponent table;

  protected ItemNameRenderer(AncestorComponent table) {
    this.table = table;
  }

  /** The name shown for a value that is not null. */
  protected abstract String nameOf(Object value);

  public AncestorComponent getTable() {
    return table;
  }

  protected void setValue(Object value) {
    // Null shows as empty text, so nameOf() never receives null.
    setText(value == null ? "" : nameOf(value));
  }
}
