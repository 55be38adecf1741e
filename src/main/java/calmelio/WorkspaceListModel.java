package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * The projects ({@link Workspace}s) shown in a {@link WorkspacePanel}. The item list is changed
 * directly; the list model is then told through {@link ListModels}.
 */
final class WorkspaceListModel extends AbstractListModel {

  private final List items;

  WorkspaceListModel(List items) {
    // A copy, so the panel's edits leave the project list untouched until apply.
    this.items = new ArrayList(items);
  }

  /** The items, changed in place by the panel's actions. */
  public List getItems() {
    return items;
  }

  public WorkspaceListModel getListModel() {
    return this;
  }

  public int getSize() {
    return items.size();
  }

  public Object getElementAt(int index) {
    return items.get(index);
  }

  void fireAllChanged() {
    // For an empty list the range is 0..0 instead of 0..-1.
    fireContentsChanged(this, 0, Math.max(items.size() - 1, 0));
  }

  void fireChangedAt(int index) {
    fireContentsChanged(this, index, index);
  }
}
