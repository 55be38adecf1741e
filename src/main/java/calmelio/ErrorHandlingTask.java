package calmelio;

/**
 * Task which carries out its work and reports the error if the work fails.
 * Subclasses can override {@link #onSuccess()} in order to handle
 * post-execution work.
 */
public abstract class ErrorHandlingTask extends BaseTask {

    private final ViewModel errors;


    protected abstract void doWork() throws PrefsException;


    protected ErrorHandlingTask(final ViewModel errors) {
        super();
        this.errors = (ViewModel) Checks.requireNonNull(errors);
    }


    /**
     * Final, so subclasses cannot bypass reporting. A PrefsException is reported and onSuccess is
     * skipped. Any other exception propagates unreported.
     */
    public final void execute() {
        try {
            doWork();
        }
        catch (PrefsException e) {
            this.errors.report(e);
            return;
        }

        onSuccess();
    }


    /**
     * Called after the work was successfully carried out.  Delegates to the
     * base implementation by default.
     */
    protected void onSuccess() {
        // By default the base execution runs only after doWork has succeeded.
        super.execute();
    }

}
