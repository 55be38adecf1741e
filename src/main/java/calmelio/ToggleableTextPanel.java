/*
 * Text field editor paired with a toggle button managed by a CheckBoxToggleHelper. The helper
 * attaches to the text field when the field is created and wraps it in the editor panel.
 * updateEnabled enables the text field whenever the editor is active, and enables the button only
 * when enabledFlag is also set. register adds the button to the registry alongside the editor's
 * own components.
 */
package calmelio;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Text field editor that is switched on and off by an accompanying button.
 */
public class ToggleableTextPanel
        extends TextFieldEditor2 {

    private final ToggleHelper helper;
    /**
     * Starts true; setEnabledFlag2 changes it and recomputes the enabled states straight away.
     */
    private boolean enabledFlag
            = true;


    public ToggleableTextPanel(final String aLabel) {
        super(aLabel);
        helper = new CheckBoxToggleHelper(this);
    }


    protected void updateEnabled() {
        super.updateEnabled();

        // The text field follows isActive alone, while the button needs both isActive and
        // enabledFlag.
        final boolean enabled = isActive();
        getTextComponent().setEnabled(enabled);
        helper.setEnabled(enabled && enabledFlag);
    }

    protected JComponent createEditorComponent() {
        return helper.createPanel(getTextComponent(), true);
    }

    protected JTextField createTextField() {
        final JTextField field = super.createTextField();
        helper.attach(field);
        return field;
    }

    /**
     * Does not change any enabled state. It prepares the text component, moves focus to it only
     * when aEnabled is true, and always selects all of its text.
     */
    public void setEnabled2(final boolean aEnabled) {
        final JTextComponent text = getTextComponent();

        TextComponents.prepare(text);

        if (aEnabled) {
            UiUtil.focusComponent(text);
        }
        text.selectAll();
    }

    public void register(final ComponentRegistry aRegistry) {
        super.register(aRegistry);
        // The helper's button is registered after the editor's own components.
        aRegistry.register(helper.getButton());
    }


    /**
     * Returns the helper for the button representing the checkbox.
     *
     * @return Helper used.
     */
    protected final ToggleHelper getHelper() {
        return helper;
    }

    /**
     * Returns the checkbox's button.
     */
    public final AbstractButton getButton() {
        return helper.getButton();
    }

    protected final void setEnabledFlag2(final boolean aFlag) {
        enabledFlag = aFlag;
        updateEnabled();
    }

    protected void handleStateChange() {
        fireStateChanged();
    }

}
