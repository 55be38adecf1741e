/*
 * Opens a revision comparison window for a target and a revision source, unless the owner's
 * context has been disposed in the meantime. It builds a RevisionWindowModel, creates the frame
 * through the context's compare frame factory, applies the saved dialog bounds and shows the
 * frame.
 */
package calmelio;

final class OpenWindowTask
    implements Runnable
{
    final RevisionSource source;
    final RevisionPanel owner;
    final Target    target;
    final String            title;
    
    OpenWindowTask(RevisionPanel          owner,
                               Target target,
                                       RevisionSource source,
                                       String          title)
    {
        this.owner  = owner;
        this.target = target;
        this.source = source;
        this.title  = title;
    }
    
    public void run()
    {
        ActionContext2 context
            = owner.getContext();
        
        // Checked at run time, because the context may be disposed between the task's creation and
        // its execution.
        if (context.isDisposed())
        {
            return;
        }
        
        RevisionWindowModel model
            = new RevisionWindowModel(owner, target, source, title, null);
        
        CompareFrame window
            = context.getCompareFrames().create(model);
        
        // The bounds are applied before setVisible, so the window first appears at its saved
        // position.
        window.applyBounds(
            context.getSettings().getWindowSettings().getDialogBounds());
        
        window.setVisible(true);
    }
}
