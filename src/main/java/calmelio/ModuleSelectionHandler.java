package calmelio;

/**
 * Handler that selects the deepest directory of the selected files (Edit|Select Directory).
 */
public final class ModuleSelectionHandler extends ActionBase {

    /** @see ActionBase#isEnabled(ActionContext, DiffRequest) */
    protected boolean isEnabled(final ActionContext context,
            final DiffRequest activatable) {
        // No request means the action is disabled.
        if (activatable == null) {
            return false;
        }
        return activatable.hasSelection();
    }

    /** @see ActionBase#perform(ActionContext, DiffRequest) */
    protected void perform(final ActionContext context,
            final DiffRequest activatable) {
        final BranchRef selectedModule = (BranchRef) NodeConverter
                .convert(activatable.getSelectionSet());
        // The deepest directory that holds all selected files.
        if (selectedModule == null) {
            return;
        }
        context.getBranchView().select(selectedModule);
    }
}
