/*
 * Builds an IgnoreFilesTask inside an ActionTask and submits it to the task queue. With selected
 * entries it proposes a wildcard pattern that all their names share and lets the user edit it in a
 * BranchChoicePanel. With no selection it asks for confirmation and passes just the remote
 * resource. Either way, the follow-up from SelectionRevisionAction.runOnSelectionAndRoots is added
 * to the same task.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FilteredSelectionAction extends ActionBase {
    private final ActionContext2 context;
    private final ActionFilter filter;
    private BranchChoicePanel pattern;

    public FilteredSelectionAction(final ActionContext2 context) {
        this.context = (ActionContext2) Checks.requireNonNull(context);
        // The filter accepts both files and directories, and isEnabled defers to it whenever there
        // is a selection.
        this.filter = new ActionFilter();
        this.filter.acceptFiles();
        this.filter.acceptDirectories();
    }

    protected boolean isEnabled(ActionContext ctx, DiffRequest request) {
        if (request == null) {
            return false;
        }

        if (request.hasSelection()) {
            return filter.accepts(request.getUndoManager());
        }

        // Without a selection, the action needs a remote resource to work on.
        if (!request.hasRemoteSource()) {
            return false;
        }

        final BranchRef ref = request.getRemoteResource();
        if (ref == null) {
            return false;
        }

        // Any resource whose parent is a directory qualifies, whatever its own kind; otherwise the
        // resource itself must be a file.
        if (ref.getParent() != null && ref.getParent().getKind() == NodeKind.DIRECTORY) {
            return true;
        }

        return ref.getKind() == NodeKind.FILE;
    }

    protected void perform(ActionContext ctx, DiffRequest request) {
        final ActionRequest task = buildRequest(request);
        if (task == null) {
            return;
        }

        context.getTaskQueue().submit(task);
    }

    private ActionRequest buildRequest(DiffRequest request) {
        final DialogDisplayer dialogs = context.getDialogDisplayer();
        final Collection selection = request.getSelectionSet();
        // A non-empty selection takes the pattern path, and an empty one falls through to the
        // confirmation path for the single remote resource.
        if (selection.size() > 0) {
            // The panel is created once and reused, so each later call re-seeds it with a freshly
            // computed pattern.
            if (pattern == null) {
                pattern = new BranchChoicePanel();
            }

            final String initialPattern = buildPattern(selection);
            // buildPattern returns null when the names share no dotted suffix, and that null is
            // what the panel receives.
            pattern.setTagValue(initialPattern);
            // Declining the dialog returns null, and perform then submits nothing.
            if (!Dialogs.answeredYes(pattern, dialogs)) {
                return null;
            }

            // The pattern is read back after the dialog, so the user's edits replace the proposal,
            // and the panel's choice flag selects the recursive variant.
            return buildFilteredRequest(selection, request, pattern.getTagValue(), pattern.isChoiceSelected());
        }

        if (!Dialogs.confirm(FileTypes.title(), FileTypes.message(), FileTypes.yesLabel(), FileTypes.noLabel(), false, dialogs)) {
            return null;
        }

        return buildSimpleRequest(request);
    }

    private ActionRequest buildFilteredRequest(Collection selection, DiffRequest request, String filterPattern, boolean recursive) {
        final Formatter formatter = request.getSource().getRoot().getRepositoryOptions().getFormatter();
        final ProgressSink progress = context.getProgressSink();

        final ActionTask task = new ActionTask(context.getApplication().getExecutor(), context.getDialogDisplayer());
        task.addTask(new IgnoreFilesTask(selection, filterPattern, recursive, formatter, context.getDialogDisplayer()));
        // When recursive, the converted remote resource is passed with an empty list; otherwise
        // the resource is passed with the selection itself.
        if (recursive) {
            SelectionRevisionAction.runOnSelectionAndRoots(
                (BranchRef) NodeConverter.convert(request.getRemoteResource()), Collections.EMPTY_LIST, progress, task);
        } else {
            SelectionRevisionAction.runOnSelectionAndRoots(request.getRemoteResource(), selection, progress, task);
        }

        return task;
    }

    private ActionRequest buildSimpleRequest(DiffRequest request) {
        final Formatter formatter = request.getSource().getRoot().getRepositoryOptions().getFormatter();
        final ActionTask task = new ActionTask(context.getApplication().getExecutor(), context.getDialogDisplayer());
        // The remote resource is the only entry, with a null pattern and no recursion.
        task.addTask(new IgnoreFilesTask(Collections.singletonList(request.getRemoteResource()), null, false, formatter, context.getDialogDisplayer()));
        SelectionRevisionAction.runOnSelectionAndRoots(request.getRemoteResource().getParent(), Collections.EMPTY_LIST, context.getProgressSink(), task);

        return task;
    }

    /**
     * Proposes a wildcard pattern built from the first name's dotted suffixes and pruned by the
     * later names. Each dot in the first name yields a candidate that runs from that dot to the
     * end, widest first: "a.tar.gz" gives "*.tar.gz" then "*.gz". Every later name removes the
     * candidates it does not match, and the first one left is returned through its toString.
     */
    private String buildPattern(Collection entries) {
        // use first as base
        boolean first = true;
        final List extensions = new ArrayList();
        for (Iterator it = entries.iterator(); it.hasNext(); ) {
            final FileEntry item = (FileEntry) it.next();
            final String name = item.getName();
            if (first) {
                // generate variants
                for (int pos = name.indexOf('.'); pos >= 0; pos = name.indexOf('.', pos + 1)) {
                    final String ext = new StringBuffer().append('*').append(name.substring(pos)).toString();
                    extensions.add(new ExtensionMatcher(ext));
                }
            } else {
                for (Iterator it2 = extensions.iterator(); it2.hasNext(); ) {
                    final PathMatcher matcher = (PathMatcher) it2.next();
                    if (!matcher.matches(name)) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while pruning the list.
                        it2.remove();
                    }
                }
            }

            first = false;
        }

        // The list is empty when the first name has no dot or when no candidate survives.
        if (extensions.isEmpty()) {
            return null;
        }

        return ((PathMatcher) extensions.get(0)).toString();
    }
}
