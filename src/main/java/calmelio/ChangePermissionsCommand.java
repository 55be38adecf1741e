package calmelio;

import java.io.IOException;

/**
 * Changes the access rights of a working-copy file or directory in the local file system
 * (chmod); CVS itself has no request for it. A failure is shown to the user.
 */
public final class ChangePermissionsCommand implements Task {
    private final BranchRef resource;
    private final FilePermissions2 oldPermissions;
    private final FilePermissions2 newPermissions;
    private final TrailingSpaceMode trailingSpaceMode;
    private final DialogDisplayer displayer;

    public ChangePermissionsCommand(BranchRef resource, FilePermissions2 oldPermissions,
            FilePermissions2 newPermissions, TrailingSpaceMode trailingSpaceMode, DialogDisplayer displayer) {
        this.resource = (BranchRef) Checks.requireNonNull(resource);
        this.oldPermissions = oldPermissions;
        this.newPermissions = (FilePermissions2) Checks.requireNonNull(newPermissions);
        this.trailingSpaceMode = trailingSpaceMode;
        this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
    }

    public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
        try {
            // Changes only the local file; nothing is sent to the repository.
            FilePermissions.setPermissions(resource.getFile(), newPermissions);
            return true;
        } catch (IOException e) {
            // An I/O failure is shown with no parent window and reported as false instead of
            // thrown.
            Dialogs.showError(null, "Change Permissions", "The permissions of " + resource.getFile()
                    + " could not be changed: " + e.getMessage(), displayer);
            return false;
        }
    }
}
