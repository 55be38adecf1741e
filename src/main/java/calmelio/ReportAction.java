/*
 * Action enabled only when there is a request whose local target has children. For a non-empty
 * selection, perform shows a message built by the store and titled with the store's name;
 * otherwise it passes the local target's directory branch to the store.
 */
package calmelio;

import java.util.Set;

/**
 * Action which shows a message for the selected entries or otherwise
 * processes the branch of the local target.
 */
public final class ReportAction extends ActionBase {

    private final ReportStore    store;
    private final DialogDisplayer context;

    /**
     * The context field is the dialog displayer, separate from the ActionContext parameters of the
     * same name; perform passes the field to the dialog.
     */
    public ReportAction(final ReportStore store, final DialogDisplayer context) {
        this.store   = (ReportStore) Checks.requireNonNull(store);
        this.context = (DialogDisplayer) Checks.requireNonNull(context);
    }


    protected boolean isEnabled(final ActionContext context, final DiffRequest request) {
        if (request == null) {
            return false;
        }

        return request.getLocalTarget().hasChildren();
    }


    protected void perform(final ActionContext context, final DiffRequest request) {
        final Set selection = request.getSelectionSet();
        if (selection.size() > 0) {
            showMessage(selection, this.context, getName());
        }
        else {
            process(request.getLocalTarget().getClassicDirectory());
        }
    }


    private void showMessage(final Set selection,
                             final DialogDisplayer context,
                             final String title) {
        // The selection must not be empty; perform checks its size before calling.
        Checks.check(selection.size() > 0);

        final String message = this.store.buildMessage(selection);

        // When the store returns a null message, nothing is shown.
        if (message != null) {
            Dialogs.showMessage(title, message, null, context);
        }
    }


    private String getName() {
        return this.store.getName();
    }

    private void process(final BranchRef branch) {
        this.store.process(branch);
    }

}
