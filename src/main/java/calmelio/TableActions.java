package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Installs actions on tables.
 */
final class TableActions {
  private static final String DEFAULT_ACTION = "defaultAction";

  private TableActions() {
  }

  /**
   * Makes a double click on a row and the Enter key run the action, if it is enabled.
   */
  static void installDefaultAction(final JTable table, final MenuAction action) {
    // Put in the table's own input map, which takes precedence over the Enter binding the table's
    // look and feel supplies.
    table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), DEFAULT_ACTION);
    table.getActionMap().put(DEFAULT_ACTION, action);
    table.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // A double click below the last row gives -1 and is ignored.
        if (!RectangleUtils.isDoubleClick(e) || table.rowAtPoint(e.getPoint()) < 0) {
          return;
        }
        // Key bindings skip a disabled action on their own; the mouse path must check it here.
        if (action.isEnabled()) {
          action.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, DEFAULT_ACTION));
        }
      }
    });
  }
}
