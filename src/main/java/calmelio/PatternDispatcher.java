/*
 * Warning output that routes messages containing a pattern to a subclass handler. logWarning gives
 * the text after the pattern, with the inner MessageSink, to handle. Other messages go through
 * passThrough to the parent, and subclasses may override that route.
 */
package calmelio;

public abstract class PatternDispatcher extends ForwardingOutput {

    private final String pattern;
    private final MessageSink handler;

    protected abstract void handle(String remainder, MessageSink reporter);

    protected PatternDispatcher(final Preferences prefs, final MessageSink innerReporter, final String matchPattern) {
        super(prefs);
        pattern = (String) Checks.requireNonNull(matchPattern);
        handler = (MessageSink) Checks.requireNonNull(innerReporter);
    }

    protected final void logWarning(final String msg) {
        final String remainder = StringUtils.substringAfter(msg, pattern);
        // A null remainder is taken as no match, so the whole message goes on unchanged.
        if (remainder == null) {
            passThrough(msg);
            return;
        }
        handle(remainder, handler);
    }

    protected void passThrough(final String text) {
        super.logWarning(text);
    }
}
