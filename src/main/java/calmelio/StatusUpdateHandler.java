/*
 * Driver that registers itself with a LogContext on construction and is enabled while a selection
 * exists. When run, it shows a MessageDialog seeded with the selected revision's log. If the user
 * answers yes, it hands the edited message and the revision number to the Target as a ModuleTask.
 */
package calmelio;

final class StatusUpdateHandler extends StateDriver {

    private final DialogDisplayer listener;
    private final Target sink;
    private final RevisionDetailsPanel resolver;

    public StatusUpdateHandler(final LogContext subject, final Target sink, final RevisionDetailsPanel resolver,
            final DialogDisplayer listener) {
        super(subject);
        this.sink = (Target) Checks.requireNonNull(sink);
        this.resolver = (RevisionDetailsPanel) Checks.requireNonNull(resolver);
        this.listener = (DialogDisplayer) Checks.requireNonNull(listener);
        // Every field is assigned before this call, so callbacks triggered by starting the driver
        // see them set.
        subject.addAndStart(this);
    }

    protected boolean canHandle(final LogContext subject) {
        // A null selection disables the driver.
        return subject.getSelection() != null;
    }

    protected void handleUpdate(final LogContext subject) {
        final WorkingRoot root = subject.getRoot();
        final ViewItem parent = subject.getSelection();
        // The selection's value must be a Revision2; any other type throws ClassCastException.
        final MessageDialog dialog = new MessageDialog(((Revision2) parent.getValue()).getLog(),
                new ErrorDialogHandler(listener));

        // Declining the dialog returns without executing anything.
        if (!Dialogs.answeredYes(dialog, listener)) {
            return;
        }
        final String logmsg = dialog.getMessage();
        // The revision number, not a path, is what is passed as the ModuleTask's directory
        // argument.
        final String directory = ((Revision2) parent.getValue()).getNumber();
        final ItemLoader context = root.getItemLoader();
        sink.execute(new ModuleTask(this, root, directory, logmsg, context, parent));
    }

    /**
     * Bridges the generic subject callbacks to the typed methods; the subject must be a LogContext
     * or the cast fails.
     */
    @Override
    protected void applyTo(final ObservableSubject subject) {
        handleUpdate((LogContext) subject);
    }

    @Override
    protected boolean accepts(final ObservableSubject subject) {
        return canHandle((LogContext) subject);
    }

    static RevisionDetailsPanel accessResolver(final StatusUpdateHandler handler) {
        return handler.resolver;
    }
}
