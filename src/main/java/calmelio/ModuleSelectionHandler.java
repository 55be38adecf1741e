package calmelio;

/**
 * Handler that selects the single selected module.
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
                .getSingle(activatable.getSelectionSet());
        // getSingle gives null when the selection is not exactly one module; the action then does
        // nothing.
        if (selectedModule == null) {
            return;
        }
        context.getBranchView().select(selectedModule);
    }
}
