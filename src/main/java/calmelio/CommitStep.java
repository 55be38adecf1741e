/*
 * Pipeline step that validates the commit panel's message and lets the commit context proceed only
 * if the checker accepts it. On a ValidationException it shows the error in the status label and
 * moves focus to the message field. A plain rejection and a failed validation both end in
 * StepFailedException.
 */
package calmelio;

class CommitStep implements ActionRequest
{
   final MessageValidator checker;
   final CommitContext context;
   final CommitPanel owner;
   CommitStep(CommitPanel owner, MessageValidator checker, CommitContext context)
   {this.owner=owner; this.checker=checker; this.context=context;}

   public void execute(Event progress, CancelFlag cancel) throws StepFailedException
   {
      progress.setMessage(CommitTexts.validating());
      try
      {
         if (checker.accept(CommitPanel.getForm(owner).getMessage()))
         {context.proceed(); return;}
      }
      catch (ValidationException e)
      {
         CommitPanel.getStatusLabel(owner).showError(e.getMessage());
         CommitPanel.getFocusHelper(owner).requestFocus(CommitPanel.getMessageField(owner));
      }
      throw new StepFailedException();
   }
}
