package calmelio;

import java.util.Collection;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * Helpers for the lists of an {@link ItemPanel}.
 */
final class ItemListUtils {

  private ItemListUtils() {
  }

  /** Selects the items just added, so the user sees what moved. */
  static void notifyAdded(JList list, Collection items) {
    final ListModel model = list.getModel();
    // Clearing first leaves only the added items selected.
    list.clearSelection();
    for (int i = 0; i < model.getSize(); i++) {
      // contains() compares by equals, so every row equal to an added item is selected.
      if (items.contains(model.getElementAt(i))) {
        list.addSelectionInterval(i, i);
      }
    }
  }

  /** Scrolls to the first of the items and repaints the list. */
  static void refresh(JList list, Collection items) {
    final ListModel model = list.getModel();
    for (int i = 0; i < model.getSize(); i++) {
      if (items.contains(model.getElementAt(i))) {
        list.ensureIndexIsVisible(i);
        // Only the first matching row is scrolled into view.
        break;
      }
    }
    list.repaint();
  }
}
