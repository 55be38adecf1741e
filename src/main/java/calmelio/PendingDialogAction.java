/*
 * A pending action tied to a PendingDialog. It registers itself with the dialog in the
 * constructor, uses the default timeout, and counts the dialog as done when isComplete returns
 * true. It notifies its owner through PanelOwner.onPendingDone.
 */
package calmelio;

final class PendingDialogAction extends PendingActionBase {
    private PendingDialogAction(PanelOwner owner, PendingDialog pd) {
        super(pd);
        this.owner = owner;
        // The timeout is set before registering, so the dialog never sees this action without it.
        this.setTimeout(Messages2.defaultTimeout());
        pd.register(this);
    }

    protected boolean isDone(PendingDialog pd) {
        return pd.isComplete();
    }

    protected void notifyOwner(PendingDialog pd) {
        PanelOwner.onPendingDone(owner);
    }

    /**
     * The generic item hooks cast to PendingDialog, so items of any other type throw
     * ClassCastException.
     */
    protected void notifyItem(PendingItem item) {
        notifyOwner((PendingDialog)item);
    }

    protected boolean isItemDone(PendingItem item) {
        return isDone((PendingDialog)item);
    }

    final PanelOwner owner;

}
