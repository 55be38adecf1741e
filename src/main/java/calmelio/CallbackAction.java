package calmelio;

/**
 * {@link ActionBase} implementation that is always enabled and runs {@link #execute()} when performed.
 */
public abstract class CallbackAction extends ActionBase {

    protected abstract void execute();


    /**
     * Creates a new instance.
     */
    protected CallbackAction() {
        // empty
    }

    /**
     * {@inheritDoc}
     */
    protected final boolean isEnabled(final ActionContext ctxt, final DiffRequest sel) {
        // Always enabled, whatever the context or selection.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    protected final void perform(final ActionContext ctxt, final DiffRequest sel) {
        this.execute();
    }

}
