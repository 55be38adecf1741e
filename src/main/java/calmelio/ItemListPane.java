package calmelio;

import java.util.Collection;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * One of the two lists of an {@link ItemPanel}: the items, kept in an observable list, and the
 * list component that shows them.
 */
final class ItemListPane extends AbstractListModel implements ListObserver, ActionDescriptor {

  /**
   * The observable list is given this pane, so its changes reach changed() and the list component.
   */
  private final ObservableList items = new ObservableList(this);
  private final JList list = new JList(this);

  ItemListPane() {
    list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  }

  /** The items of the list; changing them updates the list component. */
  public ObservableList getBatch() {
    return items;
  }

  /** The list component. */
  public JList getOwner() {
    return list;
  }

  /** The selected items, in list order. */
  public Collection getItems() {
    // JList returns the selected values in ascending index order.
    return list.getSelectedValuesList();
  }

  public int getSize() {
    return items.size();
  }

  public Object getElementAt(int index) {
    return items.get(index);
  }

  public void changed() {
    // Math.max keeps the range valid for an empty list: size 0 gives 0 to 0, not 0 to -1. The
    // whole list is reported as changed, even after a single add or remove.
    fireContentsChanged(this, 0, Math.max(0, items.size() - 1));
  }
}
