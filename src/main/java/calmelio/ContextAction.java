package calmelio;

/**
 * An {@link ActionBase} whose subclasses tell with {@link #canRun} whether they can run on the
 * request of the focused view and do their work in {@link #run}.
 */
public abstract class ContextAction extends ActionBase {
    /**
     * Whether the action can run now; by default always.
     *
     * @param context the request of the focused view, may be <b>null</b>
     */
    protected boolean canRun(ActionContext trigger, DiffRequest context) {
        // The request may be null, so a subclass that needs one must check for it.
        return true;
    }

    protected abstract void run(ActionContext trigger, DiffRequest context);

    /**
     * Final, so subclasses decide enablement only through canRun and act only through run.
     */
    protected final boolean isEnabled(ActionContext trigger, DiffRequest context) {
        return canRun(trigger, context);
    }

    protected final void perform(ActionContext trigger, DiffRequest context) {
        run(trigger, context);
    }
}
