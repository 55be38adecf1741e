/*
 * Runs a CVS operation through an ItemLoader while an output listener is attached to the loader's
 * command arguments. The listener is removed in a finally block, so it does not stay attached
 * after either success or failure. The two factories differ only in that listener: a
 * ForwardingOutput or a CollectingOutput, each built on the loader's sink.
 */
package calmelio;

public final class LockedRunner implements Task {
    private final CvsOperation handler;
    private final ItemLoader context;
    private final ChangeListener2 lock;

    public static Task withForwardingOutput(CvsOperation operation, ItemLoader context) {
        return new LockedRunner(operation, new ForwardingOutput(context.getSink()), context);
    }

    public static Task withCollectingOutput(CvsOperation operation, ItemLoader context) {
        return new LockedRunner(operation, new CollectingOutput(context.getSink()), context);
    }

    /**
     * All three collaborators are checked for null once, here, before any execute.
     */
    private LockedRunner(CvsOperation handler, ChangeListener2 lock, ItemLoader context) {
        Checks.requireNonNull(handler);
        Checks.requireNonNull(lock);
        Checks.requireNonNull(context);
        this.handler = handler;
        this.lock = lock;
        this.context = context;
    }

    public boolean execute(Event event, CancelFlag cancel, ProgressTracker tracker) {
        context.getArguments().addListener(lock);
        try {
            return context.execute(handler, event, cancel, tracker);
        } finally {
            context.getArguments().removeListener(lock);
        }
    }
}
