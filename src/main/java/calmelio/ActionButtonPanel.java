package calmelio;

import javax.swing.JButton;

public abstract class ActionButtonPanel extends AbstractFormPanel {
    private final ButtonBuilder buttonState = new ButtonBuilder();

    protected abstract JButton createButton(PanelAction action, ComponentRegistry registry);

    protected ActionButtonPanel() {}

    /**
     * The registry is completed only after the subclass has built the button and registered its
     * components with it.
     */
    protected final JButton createButton(final PanelAction action) {
        final ComponentRegistry registry = ComponentRegistry.create();
        final JButton button = createButton(action, registry);
        registry.finish();
        return button;
    }

    @Override
    protected void initForm() {
        super.initForm();
        buttonState.attachTo(getFormPanel());
    }

    /**
     * Subclasses may have no button, so a null is tolerated.
     */
    @Override
    protected final void focusButton() {
        super.focusButton();
        final JButton button = getButton();
        if (button != null) {
            button.requestFocusInWindow();
        }
    }

    protected final JButton addButton(final String name, final int mnemonic, final ButtonLocation location, final PanelAction action, final ComponentRegistry registry) {
        return buttonState.createButton(name, mnemonic, location, this, action, registry);
    }

    protected final JButton addButtonFor(final MenuAction action, final ButtonLocation location, final PanelAction panelAction, final ComponentRegistry registry) {
        return buttonState.createActionButton(action, location, panelAction, registry);
    }
}
