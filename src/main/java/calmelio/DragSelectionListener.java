package calmelio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Records in the shared flag whether the table's selection is still being adjusted.
 */
class DragSelectionListener implements ListSelectionListener {
  final TableRowDragSupport owner;
  /**
   * A one-element array, so the owner reads the flag this listener writes.
   */
  private final boolean[] selectionAdjusting;

  DragSelectionListener(TableRowDragSupport owner, boolean[] selectionAdjusting) {
    this.owner = owner;
    this.selectionAdjusting = selectionAdjusting;
  }

  public void valueChanged(ListSelectionEvent e) {
    // True while the user is still dragging out the selection.
    selectionAdjusting[0] = e.getValueIsAdjusting();
  }
}
