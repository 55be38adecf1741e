package calmelio;

/**
 * Shows a {@link LoaderDialog} and executes its result.
 */
public final class LicenseLoader extends MenuAction {
    /**
     * Used both to build the dialog and to find the window and session state.
     */
    private final ActionContext2 context;
    /** Lazily created. */
    private LoaderDialog fileChooser;

    public LicenseLoader(final ActionContext2 context) {
        Checks.requireNonNull(context);
        this.context = context;
    }

    /**
     * Shows the dialog and executes its result if the dialog was confirmed.
     */
    public void perform() {
        // The dialog is created on first use and reused afterwards, so entries from an earlier
        // showing can remain.
        if (fileChooser == null) {
            fileChooser = new LoaderDialog(context);
        }
        // A cancelled dialog executes nothing.
        if (!Dialogs.answeredYes(fileChooser, context.getDialogDisplayer())) {
            return;
        }
        context.getSessionState().execute(fileChooser.getLoadTask());
    }
}
