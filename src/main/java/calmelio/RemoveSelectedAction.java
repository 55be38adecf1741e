/*
 * Panel action that removes the selected workspaces from the panel's model and then fires a change
 * on the list model so views refresh.
 */
package calmelio;

import java.util.Iterator;
import java.util.Set;

class
  RemoveSelectedAction
    extends PanelAction
{
  final WorkspacePanel owner;

  RemoveSelectedAction(WorkspacePanel owner, ItemSelection source) {
	super(source);

    this.owner = owner;
  }

  protected boolean
  canApply(ItemSelection source) {

    final Set set = source.getSelectedItems();

    // An empty selection disables the action, and a single workspace that cannot be removed
    // disables it for the whole selection.
    if (set.isEmpty()) {

      return false;
    }

    final Iterator i = set.iterator();

    while (i.hasNext()) {

      final Workspace element = (Workspace) i.next();

      if (! WorkspacePanel.isRemovable(owner, element)) {

        return false;
      }
    }
    return true;
  }

  protected void
  apply(ItemSelection source) {

	WorkspacePanel.getModel(owner).getItems().removeAll(source.getSelectedItems());

    ListModels.fireChanged(WorkspacePanel.getModel(owner).getListModel());
  }

  /**
   * The Object overloads cast and delegate to the typed versions.
   */
  protected void execute(Object source) {
	apply((ItemSelection) source);
  }

  protected boolean canApply(Object source) {
	return canApply((ItemSelection) source);
  }
}
