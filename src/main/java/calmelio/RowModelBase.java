package calmelio;

import javax.swing.table.AbstractTableModel;

/**
 * Base of the table models that hold rows.
 */
public abstract class RowModelBase extends AbstractTableModel {
  /**
   * Protected so that only subclasses create instances.
   */
  protected RowModelBase() {
  }
}
