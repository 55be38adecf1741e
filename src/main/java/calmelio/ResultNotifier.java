package calmelio;

/**
 * Passes each result to a {@link ResultRunnable} that is run by an
 * {@link AsyncInvoker}.
 */
class ResultNotifier implements ProgressListener {
    final TreeActions owner;

    ResultNotifier(final TreeActions owner) {
        this.owner = owner;
    }

    public void run(final ActionRequest request) {
        // Each result gets a new invoker, so the notification runs through AsyncInvoker rather
        // than directly in this call.
        new AsyncInvoker().invoke(new ResultRunnable(this, request));
    }
}
