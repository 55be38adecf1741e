/*
 * Opens a directory with the configured directory command. With a selection it opens the deepest
 * directory holding it; otherwise it opens the local target's classic or virtual directory.
 * isEnabled applies the same choice, and perform first checks that a program is set.
 */
package calmelio;

/**
 * Action that opens the directory of the current selection.
 */
public final class SelectionAction extends ActionBase {

    private final ActionContext2 owner;

    public SelectionAction(ActionContext2 owner) {
        this.owner = (ActionContext2) Checks.requireNonNull(owner);
    }

    /**
     * A selection of zero items gives false without looking at the remote source. Without a
     * selection, a local target that is neither classic nor virtual also gives false.
     */
    protected boolean isEnabled(ActionContext ctx, DiffRequest source) {
        if (source == null) {
            return false;
        }
        if (source.hasSelection()) {
            return (source.getSelectionSet().size() > 0);
        }
        if (!source.hasRemoteSource()) {
            return false;
        }
        ProjectNode info = source.getLocalTarget();
        if (info.isClassicDirectory()) {
            return (info.getClassicDirectory() != null);
        }
        if (info.isVirtualDirectory()) {
            return (info.getVirtualDirectory() != null);
        }
        return false;
    }

    protected void perform(ActionContext ctx, DiffRequest source) {
        AppFrame window = owner.getApplication();
        UserSettings2 settings = window.getSettings();

        DirectoryOpener command = settings.getDirectoryCommand();
        FileStarter starter = command.getFileStarter();
        // Without a program, a message shown through the owner's displayer takes the place of the
        // open, and nothing else runs.
        if (starter.getProgram() == null) {
            Dialogs.showMessage(OpenDirectoryTexts.noCommandTitle(), OpenDirectoryTexts.noCommandMessage(), OpenDirectoryTexts.noCommandDetails(), owner.getDialogDisplayer());
            return;
        }

        ActionContext2 layout = source.getContext();

        final BranchRef root;

        if (source.hasSelection()) {
            // The deepest directory that holds the selected files and directories.
            root = NodeConverter.convert(source.getSelectionSet());
        } else {
            ProjectNode info = source.getLocalTarget();
            root = info.isClassicDirectory()
                    ? info.getClassicDirectory() : info.getVirtualDirectory();
        }

        Checks.requireNonNull(root);

        // The open uses the request's own dialog displayer, not the owner's one used for the
        // message above.
        command.openDirectory(root.getFile(), window.getTimeSource(), layout.getDialogDisplayer());
    }
}
