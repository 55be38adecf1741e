package calmelio;

/**
 * Applies only when the selection holds a single profile, and then adds a copy of it through the
 * profiles dialog, prefilled from the selected profile.
 */
class SelectedRevisionTask extends PanelAction
{
   final EntryListDialog controller;

   SelectedRevisionTask(EntryListDialog controller, RevisionSelection rt)
   {super(rt); this.controller = controller;}

   protected boolean isApplicable(RevisionSelection rt)
   {return rt.getRevision() != null;}

   protected void apply(RevisionSelection rt)
   {EntryListDialog.addEntryTo(controller,(Repository)rt.getRevision());}

   /**
    * Narrows the generic selection hooks to the revision overloads; any other selection type fails
    * with a ClassCastException.
    */
   @Override protected void execute(Object item)
   {apply((RevisionSelection)item);}

   @Override protected boolean canApply(Object item)
   {return isApplicable((RevisionSelection)item);}
}
