/*
 * Builds a panel's button bar through subclasses and keeps button state in one ButtonBuilder.
 * createButton(bar) opens a fresh ComponentRegistry, lets the subclass create the button into it,
 * then finishes it. addButton and addButtonFor forward to the builder with the registry the
 * subclass was given.
 */
package calmelio;

import javax.swing.JButton;

public abstract class ActionButtonPanel extends AbstractFormPanel {
    private final ButtonBuilder buttonState = new ButtonBuilder();

    protected abstract JButton createButton(ButtonBar bar, ComponentRegistry registry);

    protected ActionButtonPanel() {}

    protected final JButton createButton(final ButtonBar bar) {
        // The registry is created per call and finished only after the subclass returns, so every
        // registration made inside createButton(bar, registry) lands in it.
        final ComponentRegistry registry = ComponentRegistry.create();
        final JButton button = createButton(bar, registry);
        registry.finish();
        return button;
    }

    @Override
    protected void initForm() {
        super.initForm();
        // Attached after super.initForm() so that getFormPanel() already has a panel to attach to.
        buttonState.attachTo(getFormPanel());
    }

    @Override
    protected final void focusButton() {
        super.focusButton();
        final JButton button = getButton();
        // A panel may have no button, so focus is requested only when one exists.
        if (button != null) {
            button.requestFocusInWindow();
        }
    }

    protected final JButton addButton(final String name, final int result, final ButtonStyle location, final ButtonBar bar, final ComponentRegistry registry) {
        return buttonState.createButton(name, result, location, this, bar, registry);
    }

    protected final JButton addButtonFor(final MenuAction action, final ButtonStyle location, final ButtonBar bar, final ComponentRegistry registry) {
        return buttonState.createActionButton(action, location, bar, registry);
    }
}
