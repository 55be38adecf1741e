/*
 * Runs a checkout task. While the loader executes, a ForwardingOutput built from the context
 * preferences is attached as an argument listener. On success, the loader's directory becomes the
 * workspace root path and a ReloadTask2 for this instance is queued. The static accessors give
 * package code read access to the four fields.
 */
package calmelio;

/**
 * <p> Runs a checkout through an {@link ItemLoader}; if it succeeds, stores the checked-out directory in the
 * {@link Workspace} and schedules a reload. </p>
 */
final class PerformCheckedAction implements Task {

    private final ItemLoader entry;
    private final CvsOperation cache;
    private final Workspace listener;
    private final ActionContext2 context;


    /**
     * <p> Creates a new instance. All arguments must not be <code>null</code>. </p>
     */
    public PerformCheckedAction(final CvsOperation c, final ItemLoader e,
                                final Workspace l, final ActionContext2 context2) {
        this.cache = (CvsOperation) Checks.requireNonNull(c);
        this.entry = (ItemLoader) Checks.requireNonNull(e);
        this.listener = (Workspace) Checks.requireNonNull(l);
        this.context = (ActionContext2) Checks.requireNonNull(context2);
    }


    public boolean execute(final Event event, final CancelFlag cancelFlag,
                           final ProgressTracker progressMonitor) {
        final ForwardingOutput target = new ForwardingOutput(this.context.getPreferences());
        final CommandArguments arguments = this.entry.getArguments();
        // The listener is removed in the finally block, so it does not stay attached after a
        // failed run or an exception.
        arguments.addListener(target);
        try {
            final boolean succeeded =
                this.entry.execute(this.cache, event, cancelFlag, progressMonitor);
            if (!succeeded) {
                return false;
            }
        } finally {
            arguments.removeListener(target);
        }

        // This is reached only when the loader returned true; on false the method returns before
        // the root path changes.
        this.listener.setRootPath(this.entry.getDirectory().getAbsolutePath());
        // The reload is queued through EdtUtil.invokeLater, so it can run after execute has
        // already returned true.
        EdtUtil.invokeLater(new ReloadTask2(this));
        return true;
    }

    static Workspace getListener(final PerformCheckedAction x0) {
        return x0.listener;
    }

    static ActionContext2 getContext(final PerformCheckedAction x0) {
        return x0.context;
    }

    static ItemLoader getEntry(final PerformCheckedAction x0) {
        return x0.entry;
    }

    static CvsOperation getCache(final PerformCheckedAction x0) {
        return x0.cache;
    }

}
