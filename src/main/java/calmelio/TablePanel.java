package calmelio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Panel showing a table; subclasses react to finished selection changes and to changes of the
 * table model.
 */
abstract class TablePanel extends JPanel {

  private final JTable table;

  protected TablePanel(TableModel model) {
    super(new BorderLayout());
    table = new JTable(model);
    add(new JScrollPane(table), BorderLayout.CENTER);
    // Added once here for the lifetime of the panel.
    table.getSelectionModel().addListSelectionListener(new PanelSelectionListener(this));
    // Registered on this model, not on the table, so it stays on this model if the table gets
    // another one.
    model.addTableModelListener(new PanelTableListener(this));
  }

  public JTable getTable() {
    return table;
  }

  /** Called once per finished selection change. */
  protected abstract void onSelectionChanged();

  /** Called for any change of the table model. */
  protected abstract void onTableChanged();

  /**
   * Static entry points that forward to the protected callbacks.
   */
  static void selectionChanged(TablePanel panel) {
    panel.onSelectionChanged();
  }

  static void tableChanged(TablePanel panel) {
    panel.onTableChanged();
  }
}
