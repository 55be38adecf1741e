package calmelio;

import java.io.File;

final class ReportUpdater {
    private static final Logger changeReport = LogFactory.getLogger("sm.action.changeReport");

    /**
     * Returns the report cached under key, creating and caching one on a miss, so repeated calls
     * share a single instance.
     */
    public static FileDiffEntry getOrCreateReport(CacheKey key, ProgressMonitor2 monitor, ReaderProvider readers) {
        FileDiffEntry report = (FileDiffEntry) monitor.get(key);
        if (report == null) {
            report = new FileDiffEntry(key, readers);
            monitor.put(report);
        }
        return report;
    }

    public static boolean runUpdate(CvsOperation operation, ItemLoader context, CvsDirectory localBranch, CvsDirectory remoteBranch,
            ProgressMonitor2 monitor, File file, Event event, CancelFlag cancel, ProgressTracker tracker, boolean flag,
            ReaderProvider readers) {
        // Passes localBranch and remoteBranch to doUpdate in swapped parameter positions, so
        // doUpdate's localBranch receives remoteBranch here.
        return doUpdate(operation, flag, context, remoteBranch, localBranch, file, monitor, context.getSink(), event,
                cancel, tracker, readers);
    }

    public static boolean runUpdateFor(CvsOperation operation, boolean flag, CvsDirectory localBranch, CvsDirectory remoteBranch,
            File file, ProgressMonitor2 monitor, Preferences prefs, ActionContext2 actionContext, Event event,
            ProgressTracker tracker, CancelFlag cancel, ReaderProvider readers) {
        RepositoryRoot root = actionContext.getRepositoryRoot();
        return doUpdate(operation, flag, ItemLoader.create(localBranch, prefs, actionContext.getDialogDisplayer(), root,
                actionContext), localBranch, remoteBranch, file, monitor, prefs, event, cancel, tracker, readers);
    }

    /**
     * The returned value is whether the root node ended up selected after the operation ran.
     */
    private static boolean doUpdate(CvsOperation operation, boolean flag, ItemLoader context, CvsDirectory localBranch,
            CvsDirectory remoteBranch, File file, ProgressMonitor2 monitor, Preferences prefs, Event event,
            CancelFlag cancel, ProgressTracker tracker, ReaderProvider readers) {
        Checks.requireNonNull(remoteBranch);
        // The file and the fresh root node are set on the context before execution, so node events
        // from this run reach this root.
        context.setBusy(true);
        context.setFile(file);
        FileUpdateListener listener = new FileUpdateListener(file, (BranchRef) localBranch, (BranchRef) remoteBranch, monitor, flag, readers);
        SelectableNode root = new SelectableNode(prefs);
        context.setRoot(root);
        performUpdate(operation, context, listener, root, prefs, event, cancel, tracker);
        return SelectableNode.isSelected(root);
    }

    private static void performUpdate(CvsOperation operation, ItemLoader context, ValueListener listener,
            NodeListener nodeListener, Preferences prefs, Event event, CancelFlag cancel, ProgressTracker tracker) {
        context.setNodeListener(nodeListener);
        ReportUpdater.changeReport.info("Starting update");
        ChangeListener2 listener2 = new ForwardingOutput(prefs);
        CommandArguments args = context.getArguments();
        // Both listeners are removed in reverse order of adding, inside finally, so a failed run
        // leaves the argument list as before.
        args.addListener(listener);
        args.addListener(listener2);
        try {
            // The operation reports into the 10%..100% part of the event's progress range.
            context.execute(operation, ProgressUtil.subRange(event, 0.1, 1.0), cancel, tracker);
        } finally {
            args.removeListener(listener2);
            args.removeListener(listener);
        }
    }

    static Logger getChangeReport() {
        return changeReport;
    }
}
