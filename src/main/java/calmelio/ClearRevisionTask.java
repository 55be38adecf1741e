package calmelio;

/**
 * Adds a new, empty profile through the profiles dialog; it is always applicable, whatever the
 * selection holds.
 */
class ClearRevisionTask extends PanelAction
{
   final EntryListDialog controller;

   ClearRevisionTask(EntryListDialog controller, RevisionSelection rt)
   {super(rt); this.controller = controller;}

   protected boolean isApplicable(RevisionSelection rt)
   {return true;}

   protected void apply(RevisionSelection rt)
   {EntryListDialog.addEntryTo(controller,null);}

   @Override protected void execute(Object item)
   {apply((RevisionSelection)item);}

   /**
    * Casts to RevisionSelection, so a selection of another type throws instead of being treated as
    * applicable.
    */
   @Override protected boolean canApply(Object item)
   {return isApplicable((RevisionSelection)item);}
}
