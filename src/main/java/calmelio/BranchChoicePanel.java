package calmelio;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * A panel that lets the user select whether or not to
 * check out or update a sticky branch.
 */
final class BranchChoicePanel
        extends ConfigPanel2
        implements OptionsPanel {
    /**
     * The radio option for creating all files on head.
     */
    private final RadioOption headRadio;

    /**
     * The radio option for creating all files in a branch.
     */
    private final RadioOption tagRadio;

    /**
     * The radio option to turn of branch support.
     */
    private final RadioOption offRadio;

    /**
     * The radio option to turn on branch support.
     */
    private final RadioOption onRadio;

    /**
     * The editor for the branch tag.
     */
    private final TextFieldEditor2 tagField;

    /**
     * Creates a new branch panel.
     */
    public BranchChoicePanel() {
        setTitle(FileTypes.getTitle());

        ButtonGroup headOrTagGroup = new ButtonGroup();

        headRadio = new RadioOption(FileTypes.getHeadLabel(), headOrTagGroup);
        tagRadio = new RadioOption(FileTypes.getBranchLabel(), headOrTagGroup);
        headRadio.select();

        // turning on/off
        ButtonGroup gr1 = new ButtonGroup();
        offRadio = new RadioOption(FileTypes.getOffLabel(), gr1);
        onRadio = new RadioOption(FileTypes.getOnLabel(), gr1);
        // The initial text of three spaces only sets the field size.
        tagField = new TextFieldEditor2("   ");

        offRadio.addListener(this);
        onRadio.addListener(this);
        // The branch option starts off, so the tag field starts disabled.
        offRadio.select();

        initComponents();
    }

    /**
     * Creates the UI. 
     * 
     * @return the UI for the panel
     */
    protected JComponent createComponent() {

        // register within container
        ComponentRegistry scope = ComponentRegistry.create();
        // The radios are registered with the container before the layout is built.
        headRadio.register(scope);
        tagRadio.register(scope);
        offRadio.register(scope);
        onRadio.register(scope);
        scope.finish();

        GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.addFixedColumn(10);
        builder.addColumn();
        builder.addGapColumn();
        builder.addFillColumn();

        builder.add(LabeledSeparatorPanel.create(FileTypes.getBranchSectionTitle()),
                builder.addRow(),
                0, 1, 4);

        builder.addSmallGapRow();
        builder.add(offRadio, builder.addRow(), 1);

        builder.addSmallGapRow();
        int row = builder.addRow();
        builder.add(onRadio.getComponent(), row, 1);
        builder.add(tagField.getComponent(), row, 3);

        builder.addGapRow();

        builder.add(LabeledSeparatorPanel.create(FileTypes.getCreateSectionTitle()),
                builder.addRow(),
                0, 1, 4);

        builder.addSmallGapRow();
        builder.add(headRadio, builder.addRow(), 1);

        builder.addSmallGapRow();
        builder.add(tagRadio, builder.addRow(), 1);

        return builder.build();
    }

    /**
     * Commits the panel; makes the tag field editable if it is enabled.
     */
    public void performAction() {
        super.performAction();
        // After a commit, an enabled field is made editable again.
        if (tagField.isEnabled()) {
            tagField.setEditable(true);
        }
    }

    /**
     * Enables and disables the tag branch name field depending on the state of all switches.
     * 
     * @param event the triggered change event
     */
    public void onStateChanged(ChangeEvent2 event) {
        // The event is compared by identity with the radio that fired it. Only a selection fires,
        // so the deselect event of the other radio does nothing.
        if ((event == offRadio) && offRadio.isSelected()) {
            tagField.setEnabled(false);
        } else if ((event == onRadio) && onRadio.isSelected()) {
            tagField.setEnabled(true);
            tagField.setEditable(true);
        }
    }

    /**
     * Returns whether the tag choice radio is selected. 
     * 
     * @return <code>true</code> if the tag choice is selected
     */
    public boolean isChoiceSelected() {
        return tagRadio.isSelected();
    }

    /**
     * Returns the value for the branch, or null if the branch option is off.
     * 
     * @return the branch tag name (or <code>null</code>)
     */
    public String getTagValue() {
        // Typed text is ignored while the branch option is off.
        if (onRadio.isSelected()) {
            return tagField.getTextOrNull();
        } else {
            return null;
        }
    }

    /**
     * Updates the branch/tag choice panel to reflect the specified tag name.
     * 
     * @param tag the branch tag name (or <code>null</code> for none)
     */
    public void setTagValue(String tag) {
        // A non-null tag selects on, a null tag selects off. onStateChanged is called directly so the
        // field state updates even if the radio was already selected.
        if (tag != null) {
            tagField.setText(tag);
            onRadio.select();
            onStateChanged(onRadio);
        } else {
            offRadio.select();
            onStateChanged(offRadio);
        }
    }
}
