/*
 * Selection model over workspaces in which "selected" means being in the dialog's obsoleteProjects
 * collection, and every item can be selected. The Object overloads cast to Workspace and forward
 * to the typed methods.
 */
package calmelio;

class ItemSelectionModel
    extends SelectionModelBase {
    final ObsoleteProjectsDialog dialog;

    public ItemSelectionModel(ObsoleteProjectsDialog dialog, ItemSelectionModel parent) {
        super(Messages2.getSelectionMessage(), parent);
        this.dialog = dialog;
    }


    protected boolean isSelectable(Workspace item) {
        return true;
    }

    protected boolean isSelected(Workspace item) {
        return dialog.obsoleteProjects.contains(item);
    }

    protected void setItemSelected(Workspace item, boolean selected) {
        if (selected) {
            dialog.obsoleteProjects.add(item);
        } else {
            dialog.obsoleteProjects.remove(item);
        }

        // Runs after the collection has changed, so the button state reflects the new contents.
        dialog.updateRemoveButton();
    }

    protected String getItemLabel(Workspace item) {
        return item.getName();
    }

    protected String getItemLabel(Object x) {
        return getItemLabel((Workspace) x);
    }

    protected void setItemSelected(Object x, boolean selected) {
        setItemSelected((Workspace) x, selected);
    }

    protected boolean isSelected(Object x) {
        return this.isSelected((Workspace) x);
    }

    /**
     * Any item that is not a Workspace throws ClassCastException here and in the other Object
     * overloads.
     */
    protected boolean isSelectable(Object x) {
        return this.isSelectable((Workspace) x);
    }
}
