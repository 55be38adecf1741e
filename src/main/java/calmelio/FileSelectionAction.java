package calmelio;

/**
 * Menu action on a file selection; its enabled state follows the selection once the subclass
 * registered it as listener.
 */
public abstract class FileSelectionAction extends MenuAction implements SelectionListener {
    private final FileSelection selection;

    protected FileSelectionAction(FileSelection selection) {
        // A null selection fails here, so perform and selectionChanged never see one.
        this.selection = (FileSelection) Checks.requireNonNull(selection);
    }

    protected abstract void perform(SelectionContext context);

    protected abstract boolean isEnabled(SelectionContext context);

    public final void perform() {
        perform(selection);
    }

    public void selectionChanged() {
        // The enabled state is recomputed only when the selection changes; until then the action
        // keeps the state it has.
        setEnabled(isEnabled(selection));
    }

    /**
     * The name shown for the action, also used as title of its messages.
     */
    protected String getActionName() {
        return getLabel();
    }
}
