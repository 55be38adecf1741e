package calmelio;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

import javax.swing.ListSelectionModel;

/**
 * Starts a row drag. A selection the mouse press is still adjusting is ended first, so the drag
 * does not go on extending the selection.
 */
class RowDragGestureListener implements DragGestureListener {
  final TableRowDragSupport owner;
  /**
   * One-element array shared with whoever sets the flag, so this listener sees its current value.
   */
  private final boolean[] selectionAdjusting;
  private final ListSelectionModel selectionModel;

  RowDragGestureListener(TableRowDragSupport owner, boolean[] selectionAdjusting, ListSelectionModel selectionModel) {
    this.owner = owner;
    this.selectionAdjusting = selectionAdjusting;
    this.selectionModel = selectionModel;
  }

  public void dragGestureRecognized(DragGestureEvent dge) {
    if (selectionAdjusting[0]) {
      // Ending the adjustment first lets selection listeners see the final selection before the
      // drag starts.
      selectionModel.setValueIsAdjusting(false);
    }
    TableRowDragSupport.dragStarted(owner, dge);
  }
}
