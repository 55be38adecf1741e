/*
 * Panel action that opens the rename dialog for the selected workspace and, when the dialog is
 * confirmed, tells the list model that this item changed.
 */
package calmelio;

class
  SelectItemAction
    extends PanelAction
{
  final WorkspacePanel owner;

  SelectItemAction(WorkspacePanel owner, ItemSelection source) {
	super(source);
    this.owner = owner;
  }

  protected boolean
  canApply(ItemSelection source) {

    return source.getSelectedItem() != null;
  }

  protected void
  apply(ItemSelection source)
  {
    final Workspace target = (Workspace) source.getSelectedItem();

    if (target == null) {

      return;
    }

    // The dialog's second argument is true when no existing match is found or when the repository
    // does not contain that match.
    Workspace temProject = WorkspacePanel.findExisting(owner, target);
    if (! RenameProjectDialog.open(
    		target, 
    		temProject == null || ! WorkspacePanel.getContext(owner).getRepository().contains(temProject),
    		WorkspacePanel.getDialogDisplayer(owner)
    	)
       ) {

      return;
    }

    ListModels.fireItemChanged(WorkspacePanel.getModel(owner).getListModel(), target);
  }

  protected void execute(Object source) {
    apply((ItemSelection) source);
  }

  protected boolean canApply(Object source) {
    return canApply((ItemSelection) source);
  }
}
