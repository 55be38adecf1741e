/*
 * A configuration panel with a refresh-choice model and a check option beneath it. refresh must
 * run before cleanup and applyState. It stores the context, fills the model from the request and
 * the context's content, and sets the toggle's selection, enabling the toggle only when it is
 * selected and the content has items. cleanup writes the toggle state back to the content only
 * when the toggle is enabled. applyState copies the model's three values into the given context
 * and then resets the model.
 */
package calmelio;

import javax.swing.JComponent;

final class OptionsPanel2 extends ConfigPanel2 {
    private final RefreshChoices model = new RefreshChoices();
    private final CheckOption toggle;
    private RefreshContext context;

    public OptionsPanel2(boolean flag) {
        setTitle(Messages.title());
        getDescriptionArea().setText(Messages.description());
        toggle = new ComponentFactory(flag).createLabel(Messages.toggleLabel());
        initComponents();
    }

    /**
     * Both the model and the toggle register with the registry before finish; the layout places
     * the model in the first row and the toggle in the next.
     */
    protected JComponent createComponent() {
        ComponentRegistry registry = ComponentRegistry.create();
        model.register(registry);
        toggle.register(registry);
        registry.finish();
        GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.begin();
        builder.currentRow();
        builder.add(model.component(), 0, 0);
        builder.nextRow();
        builder.add(toggle.getComponent(), builder.currentRow(), 0, 1, 1, true, true, true, false);
        return builder.build();
    }

    protected void cleanup() {
        // A disabled toggle leaves the content's stored state untouched.
        if (toggle.isEnabled()) {
            context.getContent().setToggleState(toggle.isSelected());
        }
        super.cleanup();
    }

    public boolean isToggleOn() {
        return toggle != null && toggle.isSelected();
    }

    public void refresh(DiffRequest root, boolean selected, RefreshContext context) {
        Checks.requireNonNull(root);
        Checks.requireNonNull(context);
        this.context = context;
        ComboContent content = context.getContent();
        // The second flag is true only when the local target's directory has the kind
        // NodeKind.DIRECTORY.
        model.refresh(root.hasRemoteSource(), root.getLocalTarget().getDirectory().getKind() == NodeKind.DIRECTORY, content);
        if (toggle != null) {
            toggle.setSelected(selected);
            // For example, selected true with content that has no items leaves the toggle checked
            // but disabled, and cleanup then keeps the content's state.
            toggle.setEnabled(selected && content.hasItems());
        }
    }

    public void applyState(RefreshContext settings) {
        settings.setFirst(model.first());
        settings.setSecond(model.second());
        settings.setThird(model.third());
        // The model is reset after its values are copied, so a second applyState passes on the
        // reset values.
        model.reset();
    }
}
