/*
 * Offers two radio options in one group: a default choice, and a custom choice with an integer
 * field limited to 0 through 65535. The field is enabled only while the custom option is selected.
 * getMasterPassword returns null for the default choice and the entered number otherwise, and
 * setMasterPassword selects the matching option from a given value.
 */
package calmelio;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Panel with a choice between a default and an entered number
 * from 0 to 65535.
 */
final class MasterPasswordPanel extends LabeledComponent implements OptionsPanel {
    private final RadioOption useMasterButton;
    private final RadioOption noMasterButton;
    private final IntegerField passwordField;

    public MasterPasswordPanel() {
        super(DialogTexts.getOptionTitle());
        final ButtonGroup group = new ButtonGroup();
        useMasterButton = new RadioOption(DialogTexts.getDefaultChoiceLabel(), group);
        noMasterButton = new RadioOption(DialogTexts.getCustomChoiceLabel(), group);
        passwordField = IntegerField.createRange("", 0, 65535);
        useMasterButton.select();

        // Called once directly so the field starts disabled, because the default option is
        // selected before any listener is attached.
        onStateChanged(useMasterButton);

        useMasterButton.addListener(this);
        noMasterButton.addListener(this);
    }

    protected JComponent createEditorComponent() {
        final GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.addColumn();

        builder.add(useMasterButton.getComponent(), builder.addRow(), 0);

        builder.addLargeGapRow();

        builder.add(noMasterButton.getComponent(), builder.addRow(), 0);

        builder.addGapRow();

        builder.add(passwordField.getField().getComponent(), builder.addRow(), 0);

        return builder.build();
    }

    public void onStateChanged(final ChangeEvent2 source) {
        if (source == useMasterButton
                || source == noMasterButton) {
            // Both buttons belong to one group, so an event from either can recompute the state
            // from noMasterButton alone.
            passwordField.getField().setEnabled(
                    noMasterButton.isSelected());
            if (noMasterButton.isSelected()) {
                passwordField.getField().setFocused(true);
            }
        }
    }

    public Integer getMasterPassword() throws PrefsException {
        // The field's enabled state stands for the chosen option, so a disabled field yields null
        // even if it still holds a number.
        if (!passwordField.getField().isEnabled()) {
            return null;
        }

        return passwordField.getValueOrNull();
    }

    public void setMasterPassword(final Integer password) {
        if (password != null) {
            passwordField.setValue(password.intValue());
            noMasterButton.select();
        } else {
            useMasterButton.select();
        }
        // The state is refreshed explicitly after selecting; passing noMasterButton only satisfies
        // the source check in onStateChanged.
        onStateChanged(noMasterButton);
    }

    public void applyStyle(final ComponentRegistry registry) {
        useMasterButton.register(registry);
        noMasterButton.register(registry);
    }
}
