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
    protected final boolean accept(final ActionContext ctxt, final DiffRequest sel) {
        // Always enabled, whatever the context or selection.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    protected final void handle(final ActionContext ctxt, final DiffRequest sel) {
        this.execute();
    }

}
