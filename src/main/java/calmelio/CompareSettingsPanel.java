package calmelio;

import javax.swing.JComponent;

/**
 * The options dialog of Remove: a single check option.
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

    public void loadState(final RemoveCommand command) {

        final boolean checked = model.isSelected();

        // Checked: remove with force (-f, deleting the local files first); unchecked: not recursively.
        command.setForce(checked);
        command.setLocal(!checked);
    }
}
