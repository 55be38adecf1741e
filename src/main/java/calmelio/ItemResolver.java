package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Patch model for one repository folder. It loads a patch file, records which patches apply, and
 * builds the action plan that applies them.
 */
final class ItemResolver implements PatchModel {

    private static final ComponentLogger LOG = LogFactory.getLogger("sm.apply.patch");

    static ComponentLogger getLogger() {
        return LOG;
    }

    /**
     * Parsed patches of the last loaded file.
     */
    private final List entries = new ArrayList();
    /**
     * Patches that apply directly, plus those whose target file is unchanged.
     */
    private final Set applied = new HashSet();
    /**
     * Maps a patch to the revision named in its header, for unchanged target files only.
     */
    private final Map pendingMessages = new HashMap();

    private final BranchRef repository;
    private final PatchSession session;
    private final SelectionResolver resolver;
    private final ActionContext2 config;

    private final ReaderProvider factory;
    private final PatchApplier reader;

    public ItemResolver(final BranchRef repository, final PatchSession session, final SelectionResolver resolver,
            final ActionContext2 config) {
        this.repository = (BranchRef) Checks.requireNonNull(repository);
        this.session = (PatchSession) Checks.requireNonNull(session);
        this.resolver = (SelectionResolver) Checks.requireNonNull(resolver);
        this.config = (ActionContext2) Checks.requireNonNull(config);
        // The patch applier works with the reader provider of the repository root.
        final RepositoryRoot comKey = this.config.getRepositoryRoot();
        this.factory = comKey.getReaderProvider();
        this.reader = new PatchApplier(factory, comKey.getStatus(), comKey
                .getDescriptor());
    }

    /**
     * Returns the file entries of the repository that the given patches refer to.
     */
    public Set resolve(final Collection patches) {
        // Patches without a matching file are skipped, and patches resolving to the same file
        // collapse into one entry.
        final Set selection = new HashSet(patches.size());

        for (final Iterator it = patches.iterator(); it.hasNext();) {
            final FilePatch patch = (FilePatch) it.next();
            final CacheKey node = toNode(patch);
            final FileEntry resolved = (FileEntry) NodeConverter.findFile(repository, node);

            if (resolved != null) {
                selection.add(resolved);
            }
        }
        return selection;
    }

    public List getPatches() {
        return Collections.unmodifiableList(entries);
    }

    public Set getApplied() {
        return Collections.unmodifiableSet(applied);
    }

    public Map getPendingMessages() {
        return Collections.unmodifiableMap(pendingMessages);
    }

    public List resolvePatches(final List patches) {

        final Set resolved = resolve(patches);
        return resolver.resolve(resolved);
    }

    public boolean load(final File fileName) throws IOException {
        // All state is cleared before parsing. An IOException or an empty file leaves the model
        // empty.
        entries.clear();
        applied.clear();
        pendingMessages.clear();
        entries.addAll(PatchParser.parse(factory, fileName.toURI().toURL()).getPatches());

        if (entries.isEmpty()) {
            // Hmm, this does not seem to be a patch file.
            return false;
        }
        // Collect the patches that can be applied.
        markApplicable(reader.applyPatches(entries, repository.getFile()));
        return true;
    }

    /**
     * Applies all selected file patches.
     */
    public void applyAll(final List patchedNodes, final UpdateTarget postAction) {
        // Removes deselected patches from the map itself, not from a copy; they stay gone until
        // the next load.
        pendingMessages.keySet().retainAll(patchedNodes);
        final ActionRequest plan = buildPlan(patchedNodes, pendingMessages, postAction, reader, repository,
                config.getPreferences());
        config.getTaskQueue().submit(plan);
    }

    private void markApplicable(final Collection applyable) {
        applied.addAll(applyable);

        for (final Iterator it = entries.iterator(); it.hasNext();) {
            final FilePatch patch = (FilePatch) it.next();

            if (applied.contains(patch)) {
                continue;
            }
            // Skipped are patches that already apply, headers without a revision, and paths with
            // no file.
            final String revision = PatchAction.parseRevision(patch.getHeader());

            if (revision == null) {
                continue;
            }
            final CacheKey node = toNode(patch);
            final FileEntry entry = (FileEntry) NodeConverter.findFile(repository, node);

            if (entry == null) {
                continue;
            }
            // Unchanged files are remembered together with the revision named in their patch.
            if (entry.getStatus() == FileStatus2.unchanged) {
                // Only unchanged files are recorded, together with their revision.
                applied.add(patch);
                pendingMessages.put(patch, revision);
            }
        }
    }

    private ActionRequest buildPlan(final List items, final Map messages,
            final UpdateTarget follow, final PatchApplier reader, final BranchRef repository, final Preferences log) {
        final RepositoryRoot root = config.getRepositoryRoot();
        final DialogDisplayer dialogs = config.getDialogDisplayer();
        // Task order: one action per recorded file to set it to its patch revision, then the
        // patch, then refreshes, then the follow-up.
        final ActionTask group = new ActionTask(config.getApplication().getExecutor(), config.getDialogDisplayer());

        // For each remembered file, first queue an action for the revision named in its patch.
        for (final Iterator it = messages.keySet().iterator(); it.hasNext();) {
            final FilePatch patch = (FilePatch) it.next();
            // The file is looked up again and must still exist, or requireNonNull fails.
            final FileEntry entry = (FileEntry) NodeConverter.findFile(repository, toNode(patch));
            Checks.requireNonNull(entry);
            final String message = (String) messages.get(patch);
            Checks.requireNonNull((Object) message);
            final Set singleton = Collections.singleton(entry);
            final List groups = ResourceItem.groupByRoot(singleton, true);
            // A single file yields a single group.
            final ResourceItem item = (ResourceItem) CollectionUtils.getOnly(groups);
            // One file yields exactly one root group, which getOnly requires. The action is
            // non-recursive and keeps directories and sticky tags.
            // The single-file update is always non-recursive (-l) and creates and prunes no
            // directories.
            final UpdateCommand3 undoAction = new UpdateCommand3(item.getSingleFile());
            undoAction.setResetSticky(false);
            undoAction.setKeywordMode((KeywordMode2) null);
            undoAction.setRevision(message);
            final ItemLoader undoBatch = ItemLoader.create(item.getNode(), log, dialogs, root, config);
            group.add(new OperationExecutor(undoAction, undoBatch, log));
        }

        // Then apply the patch.
        group.addTask(new PatchTask(this, reader, items, repository, dialogs));
        // Refresh tasks are queued after the patch task so they see its result.
        addApplyTasks(items, repository, group);

        if (follow != null) {
            group.addTask(new DeferredUpdate(this, items, follow));
        }
        return group;
    }

    private void addApplyTasks(final List items, final BranchRef cacheRoot, final ActionTask group) {

        final Set branches = new HashSet();
        final Set folders = new HashSet();

        // Get all affected files. If we cannot find a file node but a folder node
        // then apply to the folder node.
        for (final Iterator it = items.iterator(); it.hasNext();) {
            // A patch whose file is found marks the file's parent. Otherwise the matching folder
            // joins the set kept minimal by collectCover.
            final CacheKey node = toNode((FilePatch) it.next());
            final FileEntry entry = (FileEntry) NodeConverter.findFile(cacheRoot, node);

            if (entry != null) {
                branches.add(entry.getParent());
                continue;
            }
            final BranchRef folder = (BranchRef) NodeConverter.findFolder(cacheRoot, node);
            collectCover(folder, folders);
        }

        // Folders of affected files that are covered by one of the collected folders need not be mentioned
        // explicitly.
        final Iterator it = branches.iterator();

        // File parents already covered by a collected folder are dropped. Example: folders {/a}
        // and parents {/a/b, /c} leave parents {/c}.
        while (it.hasNext()) {
            final BranchRef contained = (BranchRef) it.next();

            if (isCovered(contained, folders)) {
                it.remove();
            }
        }

        // File parents are refreshed non-recursively and folders recursively. An empty set adds no
        // task.
        if (branches.size() > 0) {
            SelectionRevisionAction.schedule(TargetFactory.ofParents(branches), config.getProgressSink(), group);
        }

        if (folders.size() > 0) {
            SelectionRevisionAction.schedule(TargetFactory.ofBranches(folders), config.getProgressSink(), group);
        }
    }

    /**
     * Returns <code>true</code> if the specified {@link BranchRef folder} or one of its parents is contained in the
     * given set.
     */
    private boolean isCovered(final BranchRef node, final Set roots) {

        // True if the node itself or any of its parents is in the set.
        if (roots.contains(node)) {
            return true;
        }

        for (final Iterator it = ((List) NodeConverter.getParents(node)).iterator(); it
                .hasNext();) {

            if (roots.contains(it.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the new folder to the overall set of folders.
     */
    private void collectCover(final BranchRef folder, final Set roots) {

        // Keeps the set minimal, with no member inside another. Example: {/a/b, /c} plus /a
        // becomes {/c, /a}; then adding /a/b/d changes nothing.
        if (isCovered(folder, roots)) {
            return;
        }

        for (final Iterator it = roots.iterator(); it.hasNext();) {
            final BranchRef current = (BranchRef) it.next();

            if (NodeConverter.isAncestor(folder, current)) {
                // Folder-to-be-added covers current -> remove current.
                it.remove();
            }
        }

        roots.add(folder);
    }

    private CacheKey toNode(final FilePatch patch) {
        // A leading slash is ensured, so "a/b.txt" and "/a/b.txt" give the same key.
        return CacheKey.of(PathUtils.ensureLeadingSlash(patch.getFileName()));
    }

    static ComponentLogger getLog() {
        return LOG;
    }

    static SelectionResolver getResolver(final ItemResolver itemResolver) {
        return itemResolver.resolver;
    }

    static PatchSession getSession(final ItemResolver itemResolver) {
        return itemResolver.session;
    }
}
