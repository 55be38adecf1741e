package calmelio;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Helpers for building popup menus.
 */
final class MenuHelper {

  private MenuHelper() {
  }

  /** Adds a title line: an item that shows the text and cannot be chosen. */
  static void addTitle(JPopupMenu menu, String title) {
    JMenuItem item = new JMenuItem(title);
    // Disabled, so the title is drawn in the disabled style and choosing it does nothing.
    item.setEnabled(false);
    menu.add(item);
  }
}
