package calmelio;

/**
 * Action class that shows an action dialog and executes the request it
 * creates.
 */
public final class ShowResultAction extends MenuAction
{

    // fields
    /** Context containing the current actions. */
    private final ActionContext2 context;


    /**
     * Constructor.
     *
     * @param    context    context containing the current actions.
     *
     * @nullable    no
     */
    public ShowResultAction(ActionContext2 context)
    {
        this.context = (ActionContext2) Checks.requireNonNull(context);
    }


    public void perform()
    {
        Session session = context.getSession();

        // create action editor
        ActionDialog dialog = new ActionDialog(context);

        // Cancelling the dialog submits nothing.
        if (!Dialogs.answeredYes(dialog, session))
        {
            // user canceled
            return;
        }

        // execute actions
        ActionRequest actions = dialog.createRequest();
        // The request is queued, not run here.
        context.getTaskQueue().submit(actions);
    }

}
