/*
 * Turns the selected nodes, excluding the root, into update commands and submits them as one
 * ActionTask. scheduleEntries builds one UpdateCommand2 per ResourceItem, always recursive and
 * with both pruning options off. It wraps each command in an OperationExecutor added with weight
 * 25, and perform then hands the same task to SelectionRevisionAction before queueing it.
 */
package calmelio;

import java.util.Iterator;
import java.util.List;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

public final class HistoryAction extends ActionBase {
    private final ActionContext2 context;
    private final ActionFilter filter;

    /**
     * entries is walked through retrotranslator's _Iterable helper, and each element is cast to
     * ResourceItem.
     */
    public static void scheduleEntries(final Object entries, final RevisionMap revisions, final ActionContext2 context, final Scheduler scheduler) {
        final Preferences config = context.getPreferences();
        final RepositoryRoot root = context.getRepositoryRoot();

        for (Iterator it2 = _Iterable.iterator(entries); it2.hasNext(); ) {
            final ResourceItem item = (ResourceItem) it2.next();
            // Each item gets its own loader, built from that item's node.
            final ItemLoader loader = ItemLoader.create(item.getNode(), config, context.getDialogDisplayer(), root, context);

            // create command
            final UpdateCommand2 command;
            // Items with files update the files that getFilteredFiles keeps for revisions; other
            // items are updated by their location.
            if (item.hasFiles()) {
                command = UpdateCommand2.of(item.getFilteredFiles(revisions), true);
            } else {
                command = UpdateCommand2.ofSingle(item.getLocation(), true);
            }

            command.setRecursive(true);
            command.setPruneDirs(false);
            command.setPruneEmpty(false);

            // now create task
            final OperationExecutor task = new OperationExecutor(command, loader, config);
            scheduler.addWeighted(task, 25, false);
        }
    }

    public HistoryAction(final ActionContext2 context) {
        this.context = (ActionContext2) Checks.requireNonNull(context);
        this.filter = new ActionFilter();
        this.filter.acceptFiles();
        this.filter.acceptDirectories();
    }

    /**
     * Enabled only for a request with a selection that the file-and-directory filter accepts.
     */
    protected boolean isEnabled(ActionContext ctx, DiffRequest request) {
        if (request == null) {
            return false;
        }

        if (!request.hasSelection()) {
            return false;
        }

        return filter.accepts(request.getUndoManager());
    }

    protected void perform(ActionContext ctx, DiffRequest request) {
        final List items = request.getNodesWithoutRoot();
        final ActionTask task = new ActionTask(context.getApplication().getExecutor(), context.getDialogDisplayer());
        // The ActionFilter is passed as the RevisionMap that getFilteredFiles uses, and the
        // executors are added before runOnObject receives the task.
        scheduleEntries(items, filter, context, task);
        SelectionRevisionAction.runOnObject(items, context.getProgressSink(), task);
        // The task is submitted only after every piece has been added.
        context.getTaskQueue().submit(task);
    }
}
