/*
 * Runs a CVS operation with a FileUpdateListener for a local and a remote branch attached, caching
 * result entries in a ProgressMonitor2. runUpdate runs the operation through the caller's loader.
 * runUpdateFor first copies the local directory below the given folder and runs the operation in
 * that copy. Both go through doUpdate, which builds the listener. doUpdate then passes it to
 * performUpdate, which attaches it and an output listener to the loader's command arguments for
 * the run and removes them afterwards. getOrCreateReport returns the cached entry for a key,
 * creating and storing one when there is none.
 */
package calmelio;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

final class ReportUpdater {
    private static final Logger changeReport = LogFactory.getLogger("sm.action.changeReport");

    /**
     * The monitor serves as the cache: the first call for a key creates the entry and stores it,
     * and later calls return the stored entry.
     */
    public static FileDiffEntry getOrCreateReport(CacheKey key, ProgressMonitor2 monitor, ReaderProvider readers) {
        FileDiffEntry report = (FileDiffEntry) monitor.get(key);
        if (report == null) {
            report = new FileDiffEntry(key, readers);
            monitor.put(report);
        }
        return report;
    }

    /**
     * Runs the operation directly in file through the caller's loader; the loader's sink takes the
     * place that prefs fills in runUpdateFor.
     */
    public static boolean runUpdate(CvsOperation operation, ItemLoader context, CvsDirectory localBranch, CvsDirectory remoteBranch,
            ProgressMonitor2 monitor, File file, Event event, CancelFlag cancel, ProgressTracker tracker, boolean flag,
            ReaderProvider readers) {
        // Passes localBranch and remoteBranch to doUpdate in their matching parameter positions, so
        // doUpdate's localBranch receives localBranch here.
        return doUpdate(operation, flag, context, localBranch, remoteBranch, file, monitor, context.getSink(), event,
                cancel, tracker, readers);
    }

    public static boolean runUpdateFor(CvsOperation operation, boolean flag, CvsDirectory localBranch, CvsDirectory remoteBranch,
            File file, ProgressMonitor2 monitor, Preferences prefs, ActionContext2 actionContext, Event event,
            ProgressTracker tracker, CancelFlag cancel, ReaderProvider readers) {
        RepositoryRoot root = actionContext.getRepositoryRoot();
        // The update runs in a copy of the directory below the report's folder, so the working
        // copy itself stays untouched.
        boolean recursive = !(operation instanceof UpdateCommand2) || ((UpdateCommand2) operation).isRecursive();
        // Only an UpdateCommand2 with recursion off limits the copy to this directory and its CVS
        // folder; every other operation copies the whole tree. The copy goes to file joined with
        // the CacheKey path of localBranch, which must be a BranchRef for the cast.
        File copy = copyWorkingCopy(localBranch.getFile(), new File(file, CacheKey.fromNode((BranchRef) localBranch).getPath()), recursive);
        // A new loader is built for the original directory and its copy, and prefs is passed on
        // for the output listener and the result node.
        return doUpdate(operation, flag, ItemLoader.forTarget(localBranch.getFile(), copy, prefs, actionContext.getDialogDisplayer(), root,
                actionContext), localBranch, remoteBranch, copy, monitor, prefs, event, cancel, tracker, readers);
    }

    private static boolean doUpdate(CvsOperation operation, boolean flag, ItemLoader context, CvsDirectory localBranch,
            CvsDirectory remoteBranch, File file, ProgressMonitor2 monitor, Preferences prefs, Event event,
            CancelFlag cancel, ProgressTracker tracker, ReaderProvider readers) {
        // remoteBranch must be non-null. Both branches are cast to BranchRef for the listener.
        Checks.requireNonNull(remoteBranch);
        FileUpdateListener listener = new FileUpdateListener(file, (BranchRef) localBranch, (BranchRef) remoteBranch, monitor, flag, readers);
        SelectableNode root = new SelectableNode(prefs);
        // The result node is built on prefs and given the operation's outcome, and doUpdate
        // returns the node's selected state.
        root.setSelected(performUpdate(operation, context, listener, prefs, event, cancel, tracker));
        return SelectableNode.isSelected(root);
    }

    private static boolean performUpdate(CvsOperation operation, ItemLoader context, ValueListener listener,
            Preferences prefs, Event event, CancelFlag cancel, ProgressTracker tracker) {
        ReportUpdater.changeReport.info("Starting update");
        ChangeListener2 listener2 = new ForwardingOutput(prefs);
        CommandArguments args = context.getArguments();
        // The listeners are added in one order and removed in the reverse order in finally, so
        // both are detached even when execute throws.
        args.addListener(listener);
        args.addListener(listener2);
        try {
            return context.execute(operation, ProgressUtil.subRange(event, 0.1, 1.0), cancel, tracker);
        } finally {
            args.removeListener(listener2);
            args.removeListener(listener);
        }
    }

    /**
     * Copies the directory with its files, CVS administration and, for a recursive update, its
     * subdirectories into the copy: an update there replaces only what the repository has changed.
     */
    static File copyWorkingCopy(File directory, File copy, boolean recursive) {
        copy.mkdirs();
        File[] children = directory.listFiles();
        // listFiles returns null when directory is not a readable directory. In that case nothing
        // is copied, but the CVS entries step below still runs on the copy.
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i].isDirectory()) {
                // Without recursion only CVS subdirectories are copied. For example, a directory
                // holding sub and CVS copies CVS but not sub.
                if (recursive || children[i].getName().equals("CVS")) {
                    copyWorkingCopy(children[i], new File(copy, children[i].getName()), recursive);
                }
            } else {
                // A file that fails to copy is logged and skipped, and the rest of the tree is
                // still copied.
                try {
                    FileUtils.copyFile(children[i], new File(copy, children[i].getName()));
                } catch (java.io.IOException e) {
                    changeReport.warn(e.getMessage(), e);
                }
            }
        }
        if (new File(copy, "CVS").isDirectory()) {
            // A removed file counts as missing in the copy, so the update brings the repository's
            // revision back for the report.
            try {
                EntriesFile entries = new EntriesFile(copy);
                Collection all = entries.read();
                for (Iterator i = all.iterator(); i.hasNext();) {
                    CvsEntry entry = (CvsEntry) i.next();
                    if (entry.isRemoved()) {
                        // substring(1) drops the first character of the revision, so -1.4 becomes
                        // 1.4.
                        entry.setRevision(entry.getRevision().substring(1));
                    }
                }
                // Every entry is written back, changed or not.
                entries.write(all);
            } catch (java.io.IOException e) {
                // A read or write failure here is only logged, and the copy is returned as it
                // stands.
                changeReport.warn(e.getMessage(), e);
            }
        }
        return copy;
    }

    static Logger getChangeReport() {
        return changeReport;
    }
}
