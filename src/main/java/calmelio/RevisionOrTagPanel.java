/*
 * Lets the user choose between the head and a specific revision, which is entered in a field with
 * tag and branch options beside it. Selecting head disables the field and both tag and branch
 * options; getRevisionName then returns null, and otherwise returns the field text. checkInput
 * validates the field only for a specific revision, and the branch flag counts only while the
 * branch option is enabled and selected.
 */
package calmelio;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Panel for choosing a revision name or tag.
 */
public final class RevisionOrTagPanel extends DialogPanel
                implements OptionsPanel {
    private final RadioOption headButton;
    private final RadioOption specificButton;
    private final PanelComponent revisionField;
    private final RadioOption tagButton;
    private final RadioOption branchButton;

    public RevisionOrTagPanel(final DialogDisplayer dialogDisplayer) {
        super(new DialogOwner(dialogDisplayer));

        // Head and specific revision exclude each other; tag and branch form a separate group, so
        // the tag or branch choice is kept while switching between head and a specific revision.
        final ButtonGroup headSelectionGroup = new ButtonGroup();
        headButton = new RadioOption(
                        Labels.getHeadLabel(), headSelectionGroup);
        specificButton = new RadioOption(FormLabel.withColon(
                Labels.getRevisionLabel()), headSelectionGroup);
        revisionField = new PanelComponent(
                "",
                BranchFilterMode.TAGS_ONLY,
                dialogDisplayer);

        final ButtonGroup tagBranchGroup = new ButtonGroup();
        tagButton = new RadioOption("Tag", tagBranchGroup);
        branchButton = new RadioOption("Branch", tagBranchGroup);

        // Only the head and specific buttons get listeners, because a change between tag and
        // branch needs no update of enabled states.
        headButton.addListener(this);
        specificButton.addListener(this);
        headButton.select();
        tagButton.select();
        // Sets the initial enabled states for head being selected without relying on a change
        // event.
        updateRevisionField();
        setTitle(
                Labels.getRevisionTitle());
        initComponents();
    }

    protected JComponent createComponent() {
        final ComponentRegistry registry = ComponentRegistry.create();
        headButton.register(registry);
        specificButton.register(registry);
        tagButton.register(registry);
        branchButton.register(registry);
        registry.finish();

        final GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();
        builder.addGapRow();
        builder.addFillRow();

        builder.addColumn();
        builder.addGapColumn();
        builder.addColumn();
        builder.addGapColumn();
        builder.addColumn();

        // The rows and columns alternate between content and gap, so content sits at indices 0, 2
        // and 4 in each direction.
        builder.add(headButton.getComponent(), 0, 0, 1, 5, true, true, true, false);

        builder.add(specificButton.getComponent(), 2, 0);
        builder.add(revisionField.getComponent(), 2, 2, 1, 3);

        builder.add(tagButton.getComponent(), 4, 2);
        builder.add(branchButton.getComponent(), 4, 4, 1, 1, true, true, true, false);

        return builder.build();
    }

    protected void checkInput() throws PrefsException {
        if (specificButton.isSelected()) {
            // With head selected the field content is ignored, so an empty or invalid entry does
            // not block the dialog.
            revisionField.checkInput();
        }
    }

    public void onStateChanged(final ChangeEvent2 source) {
        if (source == headButton
                || source == specificButton) {
            updateRevisionField();
            updateEnabledState();
        }
    }

    protected void attachListeners() {
        super.attachListeners();
        // Once listeners are attached, the field gets focus if it is already enabled.
        updateEnabledState();
    }

    public String getRevisionName() {
        if (headButton.isSelected()) {
            return null;
        } else {
            return revisionField.getText();
        }
    }

    public boolean isBranchSelected() {
        // Both checks are needed because the branch option keeps its selection while head disables
        // it, so the selection alone would report a branch with no revision.
        return branchButton.isEnabled()
                && branchButton.isSelected();
    }

    public void applyFrom(final DiffRequest diffRequest, final ActionContext2 context) {
        revisionField.initialize(diffRequest, context);
    }

    private void updateEnabledState() {
        // Focus moves to the field only when it is enabled, that is, when a specific revision is
        // chosen.
        if (!revisionField.isEnabled()) return;

        revisionField.setFocused(true);
    }

    private void updateRevisionField() {
        final boolean specific = specificButton.isSelected();
        revisionField.setEnabled(specific);
        tagButton.setEnabled(specific);
        branchButton.setEnabled(specific);
    }
}
