package calmelio;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;

/**
 * Action for creating patch files.
 */
public final class PatchAction
        extends ActionBase {

    /**
     * This one SimpleDateFormat instance is shared by every caller and is not thread-safe.
     */
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
    /**
     * The context for all actions.
     */
    private final ActionContext2 context;
    /**
     * The filter to apply.
     */
    private final ActionFilter filter;

    /**
     * Prompts the user for a file to save the patch to.
     *
     * @param parent the parent window to use
     * @return the selected file, or <code>null</code> if the file
     * chooser was cancelled by the user
     */
    public static File chooseFile(DialogDisplayer parent) {
        WildcardCompleter completer = new WildcardCompleter(
                "Patch Files (*.diff, *.patch)", "*.diff;*.patch");

        return FileChooserDialog2.createSaveChooser("Save Patch File", completer, null,
                new OutputFileCheck("Save Patch File", parent)).chooseFile(parent, null);
    }

    /**
     * Formats a revision string.
     * <p>
     * The general format is
     * <pre>
     * (revision 1.2.3)
     * </pre>
     * The revision string may be <code>null</code>, in which case
     * <code>null</code> is returned.
     *
     * @param rev the revision
     * @return the formatted string
     */
    public static String formatRevision(String rev) {
        // For example, 1.2.3 gives (revision 1.2.3).
        return (rev != null) ? "(revision " + rev + ")" : null;
    }

    /**
     * Parses a revision string.
     * The method can handle null values, and it
     * gracefully strips <code>(revision...)</code>.
     *
     * @param text the revision string to parse
     * @return the revision, or <code>null</code> if none is defined
     */
    public static String parseRevision(String text) {
        if (text == null) {
            return null;
        }
        // This is the inverse of formatRevision. Text without the wrapper, or a wrapped value
        // without a dot such as (revision 1), gives null.
        if (text.startsWith("(revision ")
                && text.endsWith(")")) {
            String revision = text.substring("(revision ".length(),
                    text.length() - ")".length());
            if (!VersionNames.containsDot(revision)) {
                return null;
            }
            return revision;
        } else {
            return null;
        }
    }

    /**
     * Constructs a new patch action.
     *
     * @param context the context for the actions
     */
    public PatchAction(ActionContext2 context) {
        this.context = (ActionContext2)Checks.requireNonNull(context);

        // The action applies only to entries in one of the local change states accepted below.
        filter = new ActionFilter();
        filter.acceptModified();
        filter.acceptAdded();
        filter.acceptRemoved();
        filter.acceptConflicts();
        filter.acceptMerged();
        filter.acceptMissing();
    }

    /**
     * Returns whether the action is applicable with the specified context.
     *
     * @param ctx the action context to test
     * @param request the diff request to use
     * @return <code>true</code> if the action is applicable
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

    /**
     * Performs the action in the specified context.
     *
     * @param ctx the context to use
     * @param request the diff request to use
     */
    protected void perform(ActionContext ctx, DiffRequest request) {
        // first of all, ask the user where to put the diff file
        File file = chooseFile(context.getDialogDisplayer());
        // A null file means the dialog was cancelled, so nothing is done.
        if (file == null) {
            return;
        }
        // next, find the entries to process in the local directory
        BranchRef directory = request.getLocalTarget().getDirectory();
        Set selectedEntries = request.getSelectionSet();
        RepositoryRoot root = context.getRepositoryRoot();
        // The patch is created by a background task, and the callback receives the chosen file.
        context.getTaskQueue().submit(new CreatePatchTask(selectedEntries, directory,
                new PatchCallback(this, file, selectedEntries, directory, root),
                context, root));
    }

    /**
     * Returns the date format used in patch files.
     *
     * @return the date format
     */
    static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }
}
