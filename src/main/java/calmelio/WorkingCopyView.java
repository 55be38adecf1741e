/*
 * Builds a report by running clean-copy update commands over the versioned, changed entries of a
 * snapshot, and supplies the report's title, status choices, columns and menu actions.
 * generateReport stamps a header, filters the entries, groups them by root and runs one
 * UpdateCommand2 per group through ReportUpdater. populateTabs binds open, log and create-patch
 * actions, and the last of these rebuilds a DiffRequest from the local files of the selected rows.
 */
package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class WorkingCopyView extends FileOperation implements Named, ContentHolder {
    private final RepositoryLocation location;
    private final ActionContext2 context;
    private final Preferences preferences;
    private final Console console;
    private final DiffRequest request;
    /**
     * Null until generateReport runs, and then the formatted header label.
     */
    private String timestamp;

    /**
     * Location, request, preferences and console must be non-null, and the action context is taken
     * from the request.
     */
    public WorkingCopyView(RepositoryLocation location, DiffRequest request, Preferences preferences, Console console) throws IOException {
        super(request);
        this.location = (RepositoryLocation) Checks.requireNonNull(location);
        this.preferences = (Preferences) Checks.requireNonNull(preferences);
        this.console = (Console) Checks.requireNonNull(console);
        Checks.requireNonNull(request);
        this.context = request.getContext();
        this.request = request;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public ContentHolder getHolder() {
        return this;
    }

    public Named getSource() {
        return this;
    }

    protected boolean generateReport(ProgressMonitor2 output, File target, SelectionSnapshot entries, Event logger, CancelFlag cancelFlag, ProgressTracker progress) {
        // The header combines the display name, the current time and the configured date-time
        // format. It is set before filtering, so it exists even when there is nothing to update.
        this.timestamp = Labels.formatHeader(getDisplayName(), new Date(), context.getApplication().getSettings().getUiSettings().getDateFormats().getDateTimeFormat());

        // Unchanged and ignored entries are dropped first and unversioned ones after, and an empty
        // result counts as success with no command run.
        final List filteredEntries = filterVersioned(excludeStatuses(entries.getEntries()));
        if (filteredEntries.isEmpty()) {
            return true;
        }

        final ReaderProvider options = context.getRepositoryRoot().getReaderProvider();
        for (Iterator it = ResourceItem.groupByRoot(filteredEntries, true).iterator(); it.hasNext(); ) {
            final ResourceItem item = (ResourceItem) it.next();

            // create command
            final UpdateCommand2 command;
            // File lists are used only for non-recursive runs; a recursive run updates the item's
            // location and lets recursion reach the files.
            if (item.hasFiles() && !isRecursive()) {
                command = UpdateCommand2.of(item.getFilteredFiles((RevisionMap) null), true);
            } else {
                command = UpdateCommand2.ofSingle(item.getLocation(), true);
            }

            command.setRecursive(isRecursive());
            // Each command asks for a clean copy, and directory pruning is turned off.
            command.setCleanCopy(true);
            command.setPruneDirs(false);
            // A false from any group ends the loop and fails the whole report, so later groups do
            // not run.
            if (!ReportUpdater.runUpdateFor(command, false, item.getNode(), entries.getRoot(), target, output, preferences, context, logger, progress, cancelFlag, options)) {
                return false;
            }
        }

        return true;
    }

    public String getTitle() {
        return Labels.title();
    }

    public String getDescription() {
        return Labels.description();
    }

    public RevisionOrder getStatusChoices() {
        return new ChoiceSet("Equal", "Added", "Removed", "Changed", "Change", StatusNames.EQUAL, StatusNames.ADDED, StatusNames.REMOVED, StatusNames.CHANGED);
    }

    public void populateTabs(Target repository, DialogDisplayer dialogs, ViewModel viewer, MainWindowPanel target) {
        final SessionState menuModel = target.getMenuModel();

        target.addAction(ChangeReportMenus.compareAction, new OpenAction(menuModel, location, context, dialogs), true);
        target.addAction(ChangeReportMenus.logAction, new OpenFileAction(menuModel, repository, context), false);
        // Create Patch works on the local files of the selected rows, in the directory of the report.
        final PatchAction patch = new PatchAction(context);
        // Both methods rebuild the request from the current selection at call time, so the patch
        // sees the rows selected when it is checked or run. PatchAction receives a null
        // ActionContext.
        final PanelAction createPatch = new PanelAction(menuModel) {
            protected boolean canApply(Object source) {
                return patch.isEnabled(null, patchRequest((SessionState) source));
            }

            protected void execute(Object source) {
                patch.perform(null, patchRequest((SessionState) source));
            }
        };
        // The action is registered with the menu model as well as added to the target.
        menuModel.register(createPatch);
        target.addAction(ChangeReportMenus.createPatchAction, createPatch, false);
        // The changeset actions (Move to/Edit Changeset) are not bound: the window has no
        // changesets.
    }

    /**
     * The request of the report with the local files of the selected rows.
     */
    private DiffRequest patchRequest(SessionState state) {
        // The LinkedHashSet drops duplicate files while keeping selection order, and rows without
        // a node are skipped.
        final Set files = new LinkedHashSet();
        for (Iterator it = state.getSelectedEntries().iterator(); it.hasNext(); ) {
            // Each selected entry must be a Revision whose user object is a FileDiffEntry, or the
            // casts fail.
            final FileEntry file = ((FileDiffEntry) ((Revision) it.next()).getUserObject()).getNode();
            if (file != null) {
                files.add(file);
            }
        }
        // The new request keeps the original source, local target and cancel handler, but carries
        // only the collected files.
        return new DiffRequest(request.getSource(), true, request.getLocalTarget(), null, null, files,
                request.getCancelHandler(), context);
    }

    /**
     * Appends the repository-revision column and then the local-revision column to the caller's
     * list.
     */
    public void addColumns(List output) {
        output.add(new BranchNameRenderer("Repos. Rev."));
        output.add(new LocalRevColumn("Local Rev."));
    }

    /**
     * Copies the entries that are neither unchanged nor ignored, in their original order.
     */
    private static List excludeStatuses(List entries) {
        final List filteredEntries = new ArrayList(entries.size());
        for (Iterator it2 = entries.iterator(); it2.hasNext(); ) {
            final FileEntry entry = (FileEntry) it2.next();
            if (entry.getStatus() == FileStatus2.unchanged || entry.getStatus() == FileStatus2.ignored)
                continue;
            filteredEntries.add(entry);
        }
        return filteredEntries;
    }

    /**
     * Keeps only versioned entries, in their original order.
     */
    private static List filterVersioned(List entries) {
        final List filteredEntries = new ArrayList(entries.size());
        for (Iterator it2 = entries.iterator(); it2.hasNext(); ) {
            final FileEntry entry = (FileEntry) it2.next();
            if (!entry.isVersioned()) continue;
            filteredEntries.add(entry);
        }
        return filteredEntries;
    }

    /**
     * Delegates to the inherited execute with the same arguments.
     */
    public boolean execute(Event logger, CancelFlag cancelFlag, ProgressTracker progress) {
        return super.execute(logger, cancelFlag, progress);
    }
}
