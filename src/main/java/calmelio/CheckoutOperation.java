/*
 * An action that checks out either a working copy or a repository snapshot for the current diff
 * request, then opens a view on the resulting operation. isEnabled decides when the action is
 * available. perform sets up a CheckoutChoice, asks the user through a dialog, builds a Task from
 * the chosen option and opens it with the request's completion handler. The choice object is a
 * field, so its state carries over from one invocation to the next.
 */
package calmelio;

import java.io.IOException;

public final class CheckoutOperation
    extends ActionBase
{
    private final ActionContext2 context;
    
    private final Console console;
    
    private final ActionFilter filter;
    
    private final CheckoutChoice selection =
        new CheckoutChoice();

    public CheckoutOperation(ActionContext2 context,
                                        Console    console)
    {
        this.context = (ActionContext2)Checks.requireNonNull(context);
        
        this.console = (Console)Checks.requireNonNull(console);
        
        filter = new ActionFilter();

        // Every status kind listed here is accepted, so for a selection the filter's check over
        // the undo manager decides enablement.
        filter.acceptAdded();
        filter.acceptRemoved();
        filter.acceptModified();
        filter.acceptMissing();
        filter.acceptConflicts();
        filter.acceptUnchanged();
        filter.acceptIgnored();
        filter.acceptUnversioned();
    }
    
    protected boolean isEnabled(ActionContext sh,
                                DiffRequest request)
    {
        // Without a request, the action is disabled.
        if (request == null)
        {
            return false;
        }
        
        // A selection that resolves to a single revision disables the action; any other selection
        // is left to the filter.
        if (request.hasSelection())
        {
            if (request.getSingleRevision() != null)
            {
                return false;
            }
            
            return
                filter.accepts(
                    request.getUndoManager());
        }

        // Without a selection, a remote source is required. Local changes then enable the action
        // at once.
        if (!request.hasRemoteSource())
        {
            return false;
        }
        
        if (request.isLocalChanged())
        {
            return true;
        }
        
        // Otherwise only a virtual directory qualifies.
        ProjectNode node = request.getLocalTarget();
        
        if (!node.isVirtualDirectory())
        {
            return false;
        }
        
        // A change set qualifies only if it has at least one entry; an empty change set with 0
        // entries gives false.
        if (node.isChangeSet())
        {
            return node.getChangeSet().getEntryCount() > 0;
        }
        else
        {
            return true;
        }
    }
    
    protected void perform(ActionContext sh,
                           DiffRequest request)
    {
        // Directory-only mode applies when nothing is selected and the target is a virtual
        // directory. It is set before the dialog because the dialog receives this same choice
        // object.
        selection.setDirectoryOnly(
            request.getSelectionSet().isEmpty() &&
            request.getLocalTarget().isVirtualDirectory());

        DialogDisplayer displayer = context.getDialogDisplayer();

        // If the user declines, the action ends without building a task.
        if (!Dialogs.answeredYes(
                selection, displayer))
        {
            return;
        }
    
        Task operation;
        
        try
        {
            operation =
                createOperation(
                    selection,
                    SourceFactories.of(context),
                    request,
                    context.getPreferences(),
                    console);
        } catch (IOException e) {
            // An I/O failure while building the operation is shown in a dialog, and nothing is
            // opened.
            ErrorDialogs.show(e, displayer);
            
            return;
        }
        
        CompletionHandler handler =
            request.getCancelHandler().getCompletionHandler();
        
        // The task is opened as a FileOperation together with the request's completion handler.
        ViewOpener.open(
            (FileOperation) operation, context, handler);
    }
    
    private static Task createOperation(
                final CheckoutChoice selection,
                              final SourceFactory   source,
                             final DiffRequest request,
                              final Preferences               dir,
                              final Console                console)
            throws IOException
    {
        // The options are tested in this order and the first true one wins. Only the working copy
        // view receives the console.
        if (selection.isWorkingCopy())
        {
            return new WorkingCopyView(source, request, dir, console);
        }
        else
        if (selection.isRepositoryCopy())
        {
            return new TreeSnapshotJob(source, request, dir);
        }
        else
        if (selection.isLocalCopy())
        {
            // The local copy report (LocalCopyTask) is missing; CheckoutChoice does not offer it.
            throw new ValidationException("Local copy");
        }
        
        // If no option is set, a ValidationException is thrown.
        throw new ValidationException("Nothing selected");
    }
}
