package calmelio;

/**
 * Translates CVS output of the import command.
 */
final class ImportProgressHandler extends OutputTranslator {

    /**
     * Creates a new <code>ImportProgressHandler</code> instance.
     */
    public ImportProgressHandler(final Preferences outputSettings,
            final OutputListener listener) {
        // Output lines starting with this prefix are passed to handlePath with the path that
        // follows.
        super(outputSettings, listener, "server: Importing ");
    }

    /** @see OutputTranslator#handlePath(String, OutputListener) */
    protected void handlePath(final String absolutePath, final OutputListener listener) {
        listener.notifyFile(PathEvent.of(absolutePath));
    }
}
