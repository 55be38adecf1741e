/*
 * Wizard step that offers a combo box of repositories from the application's project tree and will
 * not proceed until one is chosen. refreshState reloads the items and preselects the repository
 * selected in the tree. setActive switches the combo box and the OwnerRefreshTask action on or off
 * together. Static accessors give code in the package the model and the reload.
 */
package calmelio;

public abstract class BasePanel extends WizardStep {

    private final ActionContext2 model;
    private final MenuAction listener;
    protected final SelectableComboBox toolbar;

    protected BasePanel(final ActionContext2 model) {
        super(RepositoryProfileText.getRepositoryLabel());
        this.model = (ActionContext2) Checks.requireNonNull(model);
        toolbar = new SelectableComboBox(RepositoryProfileText.getRepositoryProfileLabel());
        listener = new OwnerRefreshTask(this);
    }

    @Override
    public final void checkReady(final WizardData data) throws PrefsException {
        // With no repository chosen, the step fails and the combo box is passed as the component
        // the message refers to.
        if (getToolbarButton() == null) {
            throw new PrefsException(toolbar, RepositoryProfileText.getChooseProfileMessage());
        }
    }

    protected final Repository getToolbarButton() {
        return toolbar.getSelectedRevision();
    }

    protected final MenuAction getListener() {
        return listener;
    }

    protected final void setActive(final boolean active) {
        toolbar.setActive(active);
        listener.setEnabled(active);
    }

    @Override
    public final void refreshState() {
        // Items are loaded before selecting, so the tree's selected repository is already among
        // the items when selectItem runs.
        updateToolbar();
        toolbar.selectItem(model.getApplication().getProjectTree().getSelectedRepository());
    }

    private void updateToolbar() {
        toolbar.setItems(model.getApplication().getProjectTree().getRepositories(), null);
    }

    static ActionContext2 getModel(final BasePanel basePanel) {
        return basePanel.model;
    }

    static void refreshToolbar(final BasePanel basePanel) {
        basePanel.updateToolbar();
    }
}
