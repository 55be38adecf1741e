package calmelio;

import javax.swing.JComponent;

/**
 * A settings panel with a single check option.
 */
final class CompareSettingsPanel extends ConfigPanel2 {

    /**
     * The associated checkbox.
     */
    private final CheckOption model;

    public CompareSettingsPanel() {

        model = new CheckOption(Messages.checkOptionLabel());

        setTitle(Messages.panelTitle());
        getDescriptionArea().setText(Messages.panelHelp());

        initComponents();
    }

    protected JComponent createComponent() {

        final GridLayoutBuilder builder = new GridLayoutBuilder();

        builder.begin();
        builder.addGapRow();
        builder.add(model.getComponent(), 0, 0);

        return builder.build();
    }

    public void loadState(final DisplayState state) {

        final boolean checked = model.isSelected();

        // The selection follows the checkbox, and the option becomes disabled once checked.
        state.setSelected(checked);
        state.setEnabled(!checked);
    }
}
