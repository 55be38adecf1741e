/*
 * Gets passwords by building a dialog on the event thread through EdtUtil.runAndGet. When the user
 * does not answer yes, it throws CvsException2. store shows an info dialog. Every dialog uses the
 * same DialogDisplayer.
 */
package calmelio;

public final class CvsContentProvider implements ProgressMonitor, ContentSource {

    private final String workingDir;
    private final DialogDisplayer config;

    public CvsContentProvider(final String workingDir,
            final DialogDisplayer config) {
        this.workingDir = workingDir;
        this.config = config;
    }

    public ContentSource asReader() {
        return this;
    }

    public String fetchContent(final EntrySource listener) throws CvsException2 {
        // ViewProvider builds the dialog on the event thread, and the result is cast to View.
        final View dialog = (View) EdtUtil.runAndGet(new ViewProvider(this,
                listener));

        // Any answer other than yes aborts the caller's operation with an exception instead of
        // returning a password.
        if (!Dialogs.answeredYes(dialog, config)) {
            throw new CvsException2();
        }
        return dialog.getPassword();
    }

    public String fetchTree(final EntrySource listener) throws CvsException2 {
        // Follows the same flow as fetchContent, but the dialog comes from ModelProvider.
        final ModelObject dialog = (ModelObject) EdtUtil.runAndGet(new ModelProvider(
                this, listener));

        if (!Dialogs.answeredYes(dialog, config)) {
            throw new CvsException2();
        }
        return dialog.getPassword();
    }

    public void store(final String title, final String message, final String tip) {
        Dialogs.showInfo(title, message, tip, config);
    }

    static DialogDisplayer accessDialogDisplayer(final CvsContentProvider provider) {
        return provider.config;
    }

    static String accessWorkingDir(final CvsContentProvider provider) {
        return provider.workingDir;
    }
}
