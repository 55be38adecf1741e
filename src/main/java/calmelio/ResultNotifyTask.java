/*
 * Writes the loader's status into the BranchInfo of its entry, then tells the view's model that
 * the entry changed. The owner's fields are read when the task runs, not when it is created.
 */
package calmelio;

class ResultNotifyTask
    implements Runnable
{
    final BranchInfoLoader owner;
    
    ResultNotifyTask(BranchInfoLoader owner)
    {
        this.owner = owner;
    }
    
    public void run()
    {
        ((BranchInfo)owner.entry.getValue()).setStatus(
            owner.status);

        BranchViews.modelOf(owner.view)
            .entryChanged(owner.entry);
    }
}
