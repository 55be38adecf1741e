/*
 * Panel action that shows a dialog with the source revision info of the single selected file
 * entry. It is enabled while the session state has a single selection, and formats that entry's
 * BranchRef and source root through the formatter.
 */
package calmelio;

final class ShowRevisionInfo extends PanelAction {
    private final RevisionInfoFormatter formatter;
    private final DialogDisplayer context;

    public ShowRevisionInfo(SessionState sa, RevisionInfoFormatter formatter, DialogDisplayer parent) {
        super(sa);
        this.formatter = (RevisionInfoFormatter) Checks.requireNonNull(formatter);
        this.context = (DialogDisplayer) Checks.requireNonNull(parent);
        // Registers with the session state so the action follows selection changes.
        sa.register(this);
    }

    protected boolean hasRevision(SessionState sa) {
        return sa.getSingleSelection() != null;
    }

    protected void handle(SessionState sa) {
        // The selected node's user object must be a FileDiffEntry, otherwise the cast fails.
        final FileDiffEntry selection = (FileDiffEntry) sa.getSingleSelection().getUserObject();
        final CacheKey root = selection.getSourceRoot();
        final BranchRef config = selection.getSourceInfo();
        // An entry without source info shows nothing.
        if (config == null) return;
        final String result = formatter.format(config, root);
        // A null result from the formatter also shows nothing.
        if (result != null) Dialogs.showMessage(getLabel(), result, null, context);
    }

    protected void execute(Object sa) {
        handle((SessionState) sa);
    }

    protected boolean canApply(Object sa) {
        return hasRevision((SessionState) sa);
    }
}
