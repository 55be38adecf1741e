/*
 * Action that builds one task covering the selected nodes and submits it to the application's task
 * queue. The filter set up in the constructor, together with the request, decides whether the
 * action is enabled.
 */
package calmelio;

import java.util.List;

public final class SelectionActionHandler
    extends ActionBase
{
    //#########################################################################
    //# Constructor
    //#########################################################################
    public SelectionActionHandler(final ActionContext2 context)
    {
        this.context = (ActionContext2) Checks.requireNonNull(context);
        this.filter = new ActionFilter();
        filter.acceptUnchanged();
        filter.acceptModified();
        filter.acceptRemoved();
        filter.acceptConflicts();
        filter.acceptMissing();
        this.filter.acceptMerged();
    }


    //#########################################################################
    //# Overloading of ActionBase
    //#########################################################################
    protected boolean isEnabled(
        final ActionContext actionContext, final DiffRequest request)
    {
        if (request == null)
            return false;

        // When there is a selection, the filter alone decides. Only without a selection is a
        // remote source checked, and then the action also needs local changes. Example: no
        // selection, a remote source and no local change give false.
        if (request.hasSelection())
            return filter.accepts(request.getSelectionSet());

        if (request.hasRemoteSource())
            return request.isLocalChanged();

        return false;
    }


    protected void perform(
        final ActionContext actionContext, final DiffRequest request)
    {
        final ActionRequest actionRequest = buildSelection(request);
        // The task is queued here, not run.
        this.context.getTaskQueue().submit(actionRequest);
    }


    //#########################################################################
    //# Auxiliary Methods
    //#########################################################################
    private ActionRequest buildSelection(final DiffRequest request)
    {
        // The task uses the application's executor and dialog displayer.
        final ActionTask task =
            new ActionTask(context.getApplication().getExecutor(), context.getDialogDisplayer());
        // The root node is excluded; a node with selected files contributes those files, a node
        // without files its directory.
        for (final ResourceItem resource : (List<ResourceItem>)request.getNodesWithoutRoot())
        {
            // Each node adds one command, wrapped so that its output is forwarded and paired with
            // an editor input created for that node; files are filtered with a null revision map.
            task.add(LockedRunner.withForwardingOutput(resource.hasFiles()
                ? WatchersCommand.forFiles(resource.getFilteredFiles((RevisionMap)null))
                : WatchersCommand.forFile(resource.getLocation()),
                request.createEditorInput(resource)));
        }
        return task;
    }


    //#########################################################################
    //# Data Members
    //#########################################################################
    private final ActionContext2 context;
    private final ActionFilter filter;

}
