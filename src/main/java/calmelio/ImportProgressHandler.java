package calmelio;

/**
 * Translates CVS output of the import command.
 */
final class ImportProgressHandler extends PatternDispatcher {

    /**
     * Creates a new <code>ImportProgressHandler</code> instance.
     */
    public ImportProgressHandler(final Preferences outputSettings,
            final MessageSink listener) {
        // Output lines starting with this prefix are passed to handlePath with the path that
        // follows.
        super(outputSettings, listener, "server: Importing ");
    }

    /** @see PatternDispatcher#handle(String, MessageSink) */
    protected void handle(final String absolutePath, final MessageSink listener) {
        listener.onMessage(absolutePath);
    }
}
