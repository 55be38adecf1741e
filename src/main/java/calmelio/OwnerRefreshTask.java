package calmelio;

/**
 * The "Manage" action of a repository step: opens the repository profiles dialog with the step's
 * profile preselected and reloads the step's profiles if the dialog is confirmed.
 */
/*package*/ class OwnerRefreshTask extends MenuAction
{
  final BasePanel owner;

  /*package*/OwnerRefreshTask(BasePanel owner)
  {
    super(RepositoryProfileText.getManageLabel());
    this.owner = owner;
  }

  public void perform()
  {
    final ActionContext2 context = BasePanel.getModel(owner);
    // Owner entries are refreshed only when the dialog is confirmed.
    if (!EntryListDialog.runDialog(context, owner.getToolbarButton())) {
      return;
    }
    BasePanel.refreshToolbar(owner);
  }
}
