package calmelio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The key bindings page: a table of actions with their key strokes and, where it differs, the
 * default key stroke. The selected rows can be cleared or reset to their defaults.
 */
final class KeyBindingsPanel extends JPanel {
  private final BindingTableModel bindingTable;
  private final JTable table;

  /**
   * @param entries the {@link KeyBindingEntry} rows to show
   */
  KeyBindingsPanel(List entries) {
    super(new BorderLayout());
    bindingTable = new BindingTableModel(this);
    bindingTable.setRows(entries);
    table = new JTable(bindingTable);
    final List columns = bindingTable.createColumns();
    for (int i = 0; i < columns.size(); i++) {
      // Each column renders its own cells, so the list order must match the table's column order.
      table.getColumnModel().getColumn(i).setCellRenderer(((Sortable) columns.get(i)).getRenderer());
    }

    final SelectionModel selection = new SelectionModel() {
      public List getSelectedItems() {
        final int[] rows = table.getSelectedRows();
        final List items = new ArrayList(rows.length);
        for (int i = 0; i < rows.length; i++) {
          // Selected rows are view indexes; converting them to model indexes keeps the right
          // entries when the table is sorted.
          items.add(bindingTable.getRow(table.convertRowIndexToModel(rows[i])));
        }
        return items;
      }
    };
    final PanelAction clear = new ClearSelectionAction(this, selection);
    clear.putValue(Action.NAME, "Clear");
    final PanelAction reset = new ResetKeyBindingsAction(this, selection);
    reset.putValue(Action.NAME, "Reset");
    // The buttons start out matching the current selection, then follow every selection change.
    clear.setEnabled(clear.isAvailable());
    reset.setEnabled(reset.isAvailable());
    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        clear.setEnabled(clear.isAvailable());
        reset.setEnabled(reset.isAvailable());
      }
    });

    final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(new JButton(clear));
    buttons.add(new JButton(reset));
    add(new JScrollPane(table), BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
  }

  /** Shows these rows ({@link KeyBindingEntry}). */
  void setEntries(List entries) {
    bindingTable.setRows(entries);
  }

  /** The rows, with the key strokes as changed on this page. */
  List getEntries() {
    return bindingTable.getRows();
  }

  static ListTableModel getBindingTable(KeyBindingsPanel panel) {
    return panel.bindingTable;
  }

  /**
   * Only named actions are listed on this page, so only they can get a key stroke here.
   */
  static boolean isAssignable(ActionEntry action) {
    return action != null && action.getName() != null;
  }

  /**
   * Selects the row of the action and scrolls it into view.
   */
  static void assign(KeyBindingsPanel panel, ActionEntry action) {
    final List rows = panel.bindingTable.getRows();
    for (int i = 0; i < rows.size(); i++) {
      if (((KeyBindingEntry) rows.get(i)).getActionId().equals(action.getId())) {
        // The index found is in model order and must be converted before it is selected in the
        // view.
        final int row = panel.table.convertRowIndexToView(i);
        panel.table.getSelectionModel().setSelectionInterval(row, row);
        panel.table.scrollRectToVisible(panel.table.getCellRect(row, 0, true));
        // Only the first row with the action id is selected; an unknown action selects nothing.
        return;
      }
    }
  }

  /**
   * The rows of the page: action name, current key stroke and default key stroke.
   */
  static final class BindingTableModel extends ListTableModel {
    private final List columns;

    BindingTableModel(KeyBindingsPanel panel) {
      // The columns are made once per model, so createColumns returns the same list each time.
      columns = Collections.unmodifiableList(Arrays.asList(new Object[] {
          new LabelColumnBase("Action") {
            protected String toText(Object value) {
              return ((KeyBindingEntry) value).getName();
            }
          },
          new LabelColumnBase("Key Stroke") {
            protected String toText(Object value) {
              return KeyStrokes.format(((KeyBindingEntry) value).getKeyStroke());
            }
          },
          new KeyBindingCellRenderer(panel, "Default")}));
    }

    protected List createColumns() {
      return columns;
    }

    public int getColumnCount() {
      return columns.size();
    }

    public String getColumnName(int column) {
      // Every column object must be a BaseRenderer, or the cast fails.
      return ((BaseRenderer) columns.get(column)).getName();
    }
  }
}
