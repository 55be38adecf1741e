package calmelio;

/**
 * Action that refreshes the entries of its owner if the owner's entry
 * is accepted by the owner's dialog.
 */
/*package*/ class OwnerRefreshTask extends MenuAction
{
  final EntryDialogHost owner;

  /*package*/OwnerRefreshTask(EntryDialogHost owner)
  {
    this.owner = owner;
  }

  public void perform()
  {
    final EntryListDialog dlg = EntryDialogHost.getDialog(owner);
    // Owner entries are refreshed only when the dialog accepts the entry.
    if (!EntryListDialog.addEntryTo(dlg, owner.getEntry())) {
      return;
    }
    EntryDialogHost.refreshEntries(owner);
  }
}
