/*
 * Menu action that opens a ServerDialog for its server and callback through Dialogs.answeredYes.
 * The constructor rejects null arguments, and perform discards the boolean that answeredYes
 * returns.
 */
package calmelio;

public final class OperationLauncher extends MenuAction {
    private final DialogDisplayer dialogDisplayer;
    private final Server server;
    private final OperationCallback callback;

    public OperationLauncher(Server server, DialogDisplayer dialogDisplayer, OperationCallback callback) {
        this.server = (Server) Checks.requireNonNull(server);
        this.dialogDisplayer = (DialogDisplayer) Checks.requireNonNull(dialogDisplayer);
        this.callback = (OperationCallback) Checks.requireNonNull(callback);
    }

    public void perform() {
        Dialogs.answeredYes(new ServerDialog(server, dialogDisplayer, callback), dialogDisplayer);
    }
}
