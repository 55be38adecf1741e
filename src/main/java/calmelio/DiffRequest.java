/*
 * Holds everything one comparison needs: the workspace, the local target, an optional remote
 * source and target, the selected file entries and two contexts. The constructor checks the
 * required arguments and wraps the selection in a read-only view. It also works out once whether
 * every entry resolves to the same branch, and it builds an undo manager from the selection. The
 * node-list getters all go through collectNodes, which prefers the selection and falls back to
 * walking the local target's directory.
 */
package calmelio;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Encapsulates what should be compared.
 */
public final class DiffRequest {

    /**
     * The workspace.
     */
    private final Workspace source;

    /**
     * Whether the selection contain single items.
     */
    private final boolean isSingleFile;

    /**
     * The local target.
     */
    private final ProjectNode localTarget;

    /**
     * The remote target.
     */
    private final BranchRef remoteTarget;

    /**
     * The action context.
     */
    private final ActionContext cancelHandler;

    /**
     * The resource selection.
     */
    private final Set selection;

    /**
     * The context.
     */
    private final ActionContext2 context;

    /**
     * Whether all items have the same revision.
     */
    private final boolean allSameRevision;

    /**
     * The undo recorder.
     */
    private final UndoManager undoManager;

    /**
     * The remote source.
     */
    private final ProjectNode remoteSource;

    /**
     * Creates a new diff request.
     *
     * @param source         The workspace.
     * @param isSingleFile   Whether the selection contain single items.
     * @param localTarget    The local target.
     * @param remoteSource   The remote source.
     * @param remoteTarget   The remote target.
     * @param selection      The resource selection.
     * @param cancelHandler  The action context.
     * @param context        The context.
     */
    public DiffRequest(final Workspace source,
                       final boolean isSingleFile,
                       final ProjectNode localTarget,
                       final ProjectNode remoteSource,
                       final BranchRef remoteTarget,
                       final Set selection,
                       final ActionContext cancelHandler,
                       final ActionContext2 context) {

        // Only these five arguments are required; remoteSource and remoteTarget may be null, and
        // hasRemoteSource checks remoteSource for that reason.
        Checks.requireNonNull(source);
        Checks.requireNonNull(localTarget);
        Checks.requireNonNull(cancelHandler);
        Checks.requireNonNull(selection);
        Checks.requireNonNull(context);

        this.source = source;
        this.isSingleFile = isSingleFile;
        this.localTarget = localTarget;
        this.remoteSource = remoteSource;
        this.remoteTarget = remoteTarget;
        this.cancelHandler = cancelHandler;
        // The view blocks changes made through getSelectionSet, but changes the caller makes to
        // its own set still show through it.
        this.selection = Collections.unmodifiableSet(selection);
        this.context = context;
        // Computed once from the view, so the flag is not updated if the caller's set changes
        // later.
        this.allSameRevision = allSameRevision(this.selection);
        // The undo manager receives the caller's set itself, not the read-only view.
        this.undoManager = new UndoManager(selection);
    }

    public Workspace getSource() {
        return source;
    }

    public ProjectNode getLocalTarget() {
        return localTarget;
    }

    public ChangeSet getLocalResource() {
        // A precondition: calling this is only valid when the local target is a change set.
        Checks.check(localTarget.isChangeSet());
        return localTarget.getChangeSet();
    }

    public BranchRef getRemoteResource() {
        // Derived from the local target's classic directory, not from remoteTarget.
        return localTarget.getClassicDirectory();
    }

    public BranchRef getRemoteTarget() {
        return remoteTarget;
    }

    public UndoManager getUndoManager() {
        return undoManager;
    }

    public ActionContext2 getContext() {
        return context;
    }

    public FileEntry getSingleRevision() {
        // Returns non-null only for a single-file request with exactly one entry; elements are
        // expected to be FileEntry instances.
        return isSingleFile && selection.size() == 1 ? (FileEntry) selection.iterator().next() : null;
    }

    public ActionContext getCancelHandler() {
        return cancelHandler;
    }

    public boolean hasSelection() {
        // A request that is not single-file reports no selection, even when its set is non-empty.
        return isSingleFile && selection.size() > 0;
    }

    public boolean hasRemoteSource() {
        return !isSingleFile && remoteSource != null;
    }

    public Set getSelectionSet() {
        return selection;
    }

    public boolean isLocalChanged() {

        // Only a classic-directory target can count as changed.
        if (!localTarget.isClassicDirectory()) {
            return false;
        }

        final BranchRef directory = localTarget.getClassicDirectory();

        Checks.requireNonNull(directory);

        // A local-kind directory counts as changed without asking it; any other kind reports its
        // own hasChanges.
        if (directory.getKind().isLocal()) {
            return true;
        }

        return directory.hasChanges();
    }

    public boolean isAllSameRevision() {
        return allSameRevision;
    }

    public ItemLoader createEditorInput(final ResourceItem resource) {

        final DialogDisplayer dialogFactory = context.getDialogDisplayer();
        final RepositoryRoot repositoryRoot = context.getRepositoryRoot();

        return ItemLoader.create(resource.getNode(), context.getPreferences(), dialogFactory, repositoryRoot, context);
    }

    public List getAllNodes() {
        return collectNodes(true, true, true);
    }

    public List getNodesWithoutRoot() {
        return collectNodes(false, true, true);
    }

    public List getLeafNodes() {
        return collectNodes(false, false, false);
    }

    private List collectNodes(final boolean withRoot,
                              final boolean withChildren,
                              final boolean withParents) {

        // With a non-empty selection only withRoot is used; withChildren and withParents affect
        // only the directory walk below.
        if (selection.size() > 0) {
            return ResourceItem.groupByRoot(selection, withRoot);
        }

        final BranchRef directory = localTarget.getDirectory();

        Checks.requireNonNull(directory);

        return ResourceItem.collectNodes(directory, withRoot, withChildren, withParents);
    }

    private static boolean allSameRevision(final Collection files) {

        BranchRef referenceBranch = null;

        // Each element is expected to be a FileEntry; any other type fails the cast.
        for (final FileEntry file : (Collection<FileEntry>) files) {

            final BranchRef branchRef = file.getNode().resolveBranch(false);

            // A single entry that resolves to no branch makes the whole result false.
            if (branchRef == null) {
                return false;
            }

            if (referenceBranch == null) {
                referenceBranch = branchRef;

            } else {
                // Branches are compared by identity, not equals. For entries resolving to A, A, A
                // the result is true; for A, B the loop stops at the second entry.
                if (branchRef != referenceBranch) {
                    return false;
                }
            }
        }

        // An empty selection leaves the reference null and yields false.
        return referenceBranch != null;
    }
}
