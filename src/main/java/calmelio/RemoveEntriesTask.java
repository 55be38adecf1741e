/*
 * Panel action that is enabled only when the selection holds at least one entry. When applied, it
 * removes those entries from the dialog panel's selection and refreshes that panel's selection
 * tracker.
 */
package calmelio;

class RemoveEntriesTask extends PanelAction
{
   final EntryListDialog controller;

   RemoveEntriesTask(EntryListDialog controller, RevisionSelection rt)
   {super(rt); this.controller = controller;}

   protected boolean isApplicable(RevisionSelection rt)
   {return rt.getEntryCount() > 0;}

   protected void apply(RevisionSelection rt)
   {
      EntryListDialog.panelOf(controller).getSelection().removeAll(rt.getEntries());
      SelectionTracker.refresh(EntryListDialog.panelOf(controller));
   }

   @Override protected void execute(Object item)
   {apply((RevisionSelection)item);}

   @Override protected boolean canApply(Object item)
   {return isApplicable((RevisionSelection)item);}
}
