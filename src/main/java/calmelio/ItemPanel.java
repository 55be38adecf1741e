package calmelio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lets the user choose items: the available items on the left, the chosen ones on the right, and
 * buttons to move the selected items between them. "Insert" puts them before the selected row of
 * the chosen items, "Add" at the end.
 */
public class ItemPanel extends JPanel {

  private final ItemListPane sourceList = new ItemListPane();
  private final ItemListPane targetList = new ItemListPane();

  public ItemPanel(Collection available, Collection chosen) {
    super(new BorderLayout(6, 0));
    sourceList.getBatch().addAll(available);
    targetList.getBatch().addAll(chosen);

    // Add and Insert both take items from the source list; the last argument is true only for
    // Insert.
    final CollectionAction addAction = new AddItemsAction(this, "Add >", sourceList, false);
    final CollectionAction insertAction = new AddItemsAction(this, "Insert >", sourceList, true);
    final CollectionAction removeAction = new RemoveItemsAction(this, "< Remove", targetList);
    // Each action's enabled state follows the lists it reads. Insert follows both, because it also
    // needs a selected row among the chosen items.
    sourceList.getOwner().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        addAction.update();
        insertAction.update();
      }
    });
    targetList.getOwner().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        removeAction.update();
        insertAction.update();
      }
    });

    // One column with 6 pixels between rows. Placing it at NORTH keeps the buttons at their
    // natural height and at the top.
    final JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 6));
    buttons.add(new JButton(addAction));
    buttons.add(new JButton(insertAction));
    buttons.add(new JButton(removeAction));
    final JPanel buttonColumn = new JPanel(new BorderLayout());
    buttonColumn.add(buttons, BorderLayout.NORTH);

    // One row of two equal-width lists, 6 pixels apart.
    final JPanel lists = new JPanel(new GridLayout(1, 2, 6, 0));
    lists.add(scroll(sourceList));
    lists.add(scroll(targetList));
    add(lists, BorderLayout.CENTER);
    add(buttonColumn, BorderLayout.EAST);
  }

  /** The chosen items, in their order. */
  public List getChosenItems() {
    // A copy, so callers can change it without changing the panel.
    return new ArrayList(targetList.getBatch());
  }

  /** Puts items removed from the chosen ones back to the available ones. */
  public void itemsRemoved(Collection items) {
    // Returned items go to the end of the available list, which then scrolls to the first of them.
    sourceList.getBatch().addAll(items);
    ItemListUtils.refresh(sourceList.getOwner(), items);
  }

  private static JScrollPane scroll(ItemListPane pane) {
    final JScrollPane scrollPane = new JScrollPane(pane.getOwner());
    // The same preferred size for both lists, so they start equally large.
    scrollPane.setPreferredSize(new Dimension(180, 200));
    return scrollPane;
  }

  static ItemListPane getSourceList(ItemPanel panel) {
    return panel.sourceList;
  }

  static ItemListPane getTargetList(ItemPanel panel) {
    return panel.targetList;
  }

  static SelectionRange getSelection(ItemPanel panel) {
    // A new range on each call, taken from the current selection of the chosen items.
    return new SelectionRange(panel.targetList.getOwner());
  }
}
