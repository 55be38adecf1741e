package calmelio;

/**
 * Tells the views of a {@link WorkspaceListModel} about changes of its items.
 */
final class ListModels {

  private ListModels() {
  }

  /** Items were added or removed. */
  static void fireChanged(WorkspaceListModel model) {
    model.fireAllChanged();
  }

  /** One item changed in place. */
  static void fireItemChanged(WorkspaceListModel model, Object item) {
    int index = model.getItems().indexOf(item);
    // An item that is not in the model is ignored; only the row of the first equal item is
    // refreshed.
    if (index >= 0) {
      model.fireChangedAt(index);
    }
  }
}
