package calmelio;

import javax.swing.JList;

/**
 * The selected rows of a list, as far as an insertion cares.
 */
final class SelectionRange {

  private final int first;

  SelectionRange(JList list) {
    // Taken once at creation; later selection changes do not move it.
    this.first = list.getMinSelectionIndex();
  }

  /** Where items are inserted: before the first selected row; -1 if nothing is selected. */
  public int getInsertIndex() {
    return first;
  }
}
