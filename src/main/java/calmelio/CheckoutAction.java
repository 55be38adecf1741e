/*
 * Menu action that opens the checkout dialog, seeded with the checkout history from the
 * preferences, through the context's dialog displayer; the dialog's answer is not used.
 */
package calmelio;

public final class CheckoutAction extends MenuAction {

    private final ActionContext2 context;

    public CheckoutAction(ActionContext2 context) {
        this.context = (ActionContext2) Checks.requireNonNull(context);
    }

    public void perform() {
        Dialogs.answeredYes(new CheckoutDialog(this.context.getConfiguration().getPreferences().getCheckoutPreferences().getHistory(), this.context.getDialogDisplayer(), this.context), this.context.getDialogDisplayer());
    }
}
