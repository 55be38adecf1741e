package calmelio;

/**
 * A panel that reacts when the user selects another item in one of its choosers.
 */
interface SelectionPanel {

  /**
   * Called after the user picks another item in a chooser.
   */
  void selectionChanged();
}
