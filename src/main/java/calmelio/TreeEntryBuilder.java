package calmelio;

import java.util.Iterator;

/**
 * Creates an {@link ActionRequest} with one job for each
 * {@link ResourceItem} of a {@link DiffRequest}.
 */
public final class TreeEntryBuilder extends ActionBase {
    private final ActionContext2 context;
    private final ActionFilter filterChain;
    private final ChangeSetFilter filter = new ChangeSetFilter();

    public TreeEntryBuilder(final ActionContext2 context) {
        // Checks.requireNonNull rejects a null context before it is stored.
        this.context = (ActionContext2) Checks.requireNonNull(context);
        // The chain accepts modified, added, removed, conflicting, merged and missing entries, so
        // a selection with none of these is rejected.
        filterChain = new ActionFilter();
        filterChain.acceptModified();
        filterChain.acceptAdded();
        filterChain.acceptRemoved();
        filterChain.acceptConflicts();
        filterChain.acceptMerged();
        filterChain.acceptMissing();
    }

    protected boolean isEnabled(final ActionContext actionContext, final DiffRequest diffRequest) {
        // A selection is judged by the filter chain; without one, only a remote source with local
        // changes is accepted.
        if (diffRequest == null) return false;
        if (diffRequest.hasSelection()) {
            return filterChain.accepts(diffRequest.getSelectionSet());
        }
        if (diffRequest.hasRemoteSource()) {
            return diffRequest.isLocalChanged();
        }
        return false;
    }

    protected void perform(final ActionContext actionContext, final DiffRequest diffRequest) {
        final Target target = context.getTarget();
        final ActionRequest request = buildChangeSet(diffRequest);
        // Null means the filter dialog was cancelled, so nothing is executed.
        if (request == null) return;
        target.execute(request);
    }

    /**
     * Shows the filter dialog unless {@link #isIdle()} is true, then
     * adds a job for each leaf node of the request.
     *
     * @return the request, or null if the dialog was cancelled
     */
    private ActionRequest buildChangeSet(final DiffRequest diffRequest) {
        // The filter dialog is skipped when idle, and the options from its last showing are used.
        if (!isIdle()) {
            if (!Dialogs.answeredYes(filter, context.getDialogDisplayer())) return null;
        }
        
        final ActionTask request
                = new ActionTask(context.getApplication().getExecutor(), context.getDialogDisplayer());
        // One job per leaf node, each with the option the filter picks for that node.
        final Iterator it = diffRequest.getLeafNodes().iterator();
        while (it.hasNext()) {
            final ResourceItem node = (ResourceItem) it.next();
            request.add(
                    LockedRunner.withForwardingOutput(filter.getOption(node), diffRequest.createEditorInput(node)));
        }
        return request;
    }

    /**
     * True once the user chose not to be asked again when confirming the revert.
     */
    private boolean isIdle() {
        return filter.isSkipped();
    }
}
