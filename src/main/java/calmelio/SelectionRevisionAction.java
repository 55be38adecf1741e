/*
 * Builds a ProjectSource target from a selection and queues it, paired with a ProgressSink, as an
 * action on a scheduler. The chain runs from runOnSelection through runOnSelectionAndRoots and
 * buildTargetSet to schedule. From file entries, a target holds each entry's parent branch plus
 * its ancestors, up to a root, change set or repository. From resource items, items without files
 * contribute a topmost ancestor instead. When run, execute attaches the current thread context to
 * the event only for the duration of the operation.
 */
package calmelio;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

/**
 * Schedules an operation on the targets derived from a selection.
 */
public final class SelectionRevisionAction implements ActionRequest {

    /**
     * The target.
     */
    private final ProjectSource target;

    /**
     * The operation to run.
     */
    private final ProgressSink operation;

    public static void runOnSelection(final Collection entries,
                                      final ProgressSink operation,
                                      final ActionTask scheduler) {

        // A precondition: the selection must not be empty, since it is converted to a single
        // branch.
        Checks.check(entries.size() > 0);

        // The converter reduces the whole selection to one BranchRef, which is only used when the
        // entry set is empty.
        final BranchRef branchRef = (BranchRef) NodeConverter.convert(entries);

        runOnSelectionAndRoots(branchRef, entries, operation, scheduler);
    }

    public static void runOnSelectionAndRoots(final BranchRef branchRef,
                                              final Collection entries,
                                              final ProgressSink operation,
                                              final Scheduler scheduler) {

        schedule(buildTargetSet(branchRef, entries), operation, scheduler);
    }

    public static void runOnObject(final Object items,
                                   final ProgressSink operation,
                                   final Scheduler scheduler) {

        schedule(collectTargets(items), operation, scheduler);
    }

    public static void schedule(final ProjectSource target,
                                final ProgressSink operation,
                                final Scheduler scheduler) {

        scheduler.addTaskWeighted(new SelectionRevisionAction(target, operation), 10, true);
    }

    public static ProjectSource buildTargetSet(final BranchRef branch,
                                                final Collection fileEntries) {

        // With no entries, the target is the given branch alone; otherwise the branch argument is
        // ignored.
        if (fileEntries.isEmpty()) {
            return TargetFactory.ofBranch(branch);
        }

        // The set removes shared ancestors. Files under /a/b and /a/c yield b, c and a, each added
        // once.
        final Set nodes = new HashSet();

        collectParents(fileEntries, nodes);

        return TargetFactory.ofParents(nodes);
    }

    /**
     * Creates a new action.
     *
     * @param target    The target.
     * @param operation The operation to run.
     */
    private SelectionRevisionAction(final ProjectSource target,
                                    final ProgressSink operation) {

        Checks.requireNonNull(target);
        Checks.requireNonNull(operation);

        this.target = target;
        this.operation = operation;
    }

    /**
     * Executes the action.
     *
     * @param event  The event.
     * @param cancel The cancel flag.
     */
    public void execute(final Event event, final CancelFlag cancel) {

        // The context is set before the operation and cleared in finally, so the event never keeps
        // it after execute returns or throws.
        final ThreadContext threadContext = ThreadContext.current();

        event.setContext(threadContext);

        try {

            operation.execute(true, target, event, cancel);

        } finally {

            event.setContext(null);
        }
    }

    /**
     * Collects the targets of the selected items.
     *
     * @param selected Selected resources.
     * @return The targets.
     */
    private static ProjectSource collectTargets(final Object selected) {

        final Set virtualItems = new HashSet();
        final Set branches = new HashSet();

        // The retrotranslator helper supplies an iterator for the untyped argument; every element
        // must be a ResourceItem.
        final Iterator it = _Iterable.iterator(selected);

        while (it.hasNext()) {

            final ResourceItem currentItem = (ResourceItem) it.next();

            final List fileEntries = currentItem.getFiles();

            // An item with no files is treated as a branch node and stands in through its topmost
            // ancestor.
            if (fileEntries.isEmpty()) {

                final BranchRef branch = (BranchRef) currentItem.getNode();

                final BranchRef toplevelParent = findTopmostParent(branch);

                virtualItems.add(toplevelParent);
                continue;
            }

            collectParents(fileEntries, branches);
        }

        // If any item had no files, only those ancestors form the target, and the parents
        // collected from the other items are discarded.
        if (virtualItems.isEmpty()) {
            return TargetFactory.ofParents(branches);
        }

        return TargetFactory.ofBranches(virtualItems);
    }

    private static BranchRef findTopmostParent(final BranchRef branch) {

        final NodeKind kind = branch.getKind();

        // The climb stops at the first node that is neither a directory nor virtual. For a
        // directory under a directory under a root, it returns the root.
        if (kind != NodeKind.DIRECTORY && kind != NodeKind.VIRTUAL) {
            return branch;
        }

        final BranchRef parent = branch.getParent();

        // A directory or virtual node without a parent is itself the result.
        if (parent == null) {
            return branch;
        }

        return findTopmostParent(parent);
    }

    /**
     * Collects the parents of the selected items.
     *
     * @param selected Selected resources.
     * @param items    Collected parents.
     */
    private static void collectParents(final Collection selected,
                                       final Collection items) {

        final Iterator it = selected.iterator();

        while (it.hasNext()) {

            // The parent may be null; addAncestors then adds nothing for that entry.
            final BranchRef fileEntry = ((FileEntry) it.next()).getParent();

            addAncestors(fileEntry, items);
        }
    }

    /**
     * Adds the specified resource and all of it's ancestors to the specified items.
     *
     * @param nodeRef The resource.
     * @param items The items.
     */
    private static void addAncestors(final BranchRef nodeRef, final Collection items) {

        if (nodeRef == null) {
            return;
        }

        // The node is added before its kind is checked, so a root, change set or repository that
        // ends the climb is still included.
        items.add(nodeRef);

        final NodeKind kind = nodeRef.getKind();

        if (kind == NodeKind.ROOT || kind == NodeKind.CHANGE_SET || kind == NodeKind.REPOSITORY) {
            return;
        }

        addAncestors(nodeRef.getParent(), items);
    }
}
