package calmelio;

/**
 * Applies only when the selection holds a revision, and then makes that revision the controller's
 * selected revision.
 */
class SelectedRevisionTask extends PanelAction
{
   final FocusCycle controller;

   SelectedRevisionTask(FocusCycle controller, RevisionSelection rt)
   {super(rt); this.controller = controller;}

   protected boolean isApplicable(RevisionSelection rt)
   {return rt.getRevision() != null;}

   protected void apply(RevisionSelection rt)
   {FocusCycle.selectRevision(controller,(Revision)rt.getRevision());}

   /**
    * Narrows the generic selection hooks to the revision overloads; any other selection type fails
    * with a ClassCastException.
    */
   @Override protected void execute(Object item)
   {apply((RevisionSelection)item);}

   @Override protected boolean canApply(Object item)
   {return isApplicable((RevisionSelection)item);}
}
