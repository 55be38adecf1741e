/*
 * Builds a commit options form on top of CompareWindow: a pick-one radio paired with a message
 * editor, an alternative radio, and recursive and skip-binary check boxes. The two radios share
 * one ButtonGroup, and each radio change runs updateEnabledState, which enables the message editor
 * only under pick-one and the recursive box only under the alternative. load reads the settings
 * and forces the alternative radio when there is no remote source. getMessage, isRecursive and
 * isSkipBinary then report the choices, and checkInput validates the message only when pick-one is
 * selected.
 */
package calmelio;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** Contains the commit options.
 */
final class CommitOptionsPanel extends CompareWindow implements OptionsPanel {
    private final RadioOption pickOneRadio;
    private final PanelComponent messageEditor;
    private final RadioOption altRadio;
    private final CheckOption recursiveCheck;
    private final CheckOption skipBinaryCheck;
    private boolean optionEnabled;

    public CommitOptionsPanel(DialogDisplayer dialogDisplayer) {
        super(CommitMessages.getTitle(), CommitMessages.getDescription(),
              BranchFilterMode.BRANCHES_ONLY, dialogDisplayer);
        ButtonGroup radioGroup = new ButtonGroup();
        pickOneRadio = new RadioOption(CommitMessages.getPickOneLabel(),
                radioGroup);
        messageEditor = new PanelComponent("", BranchFilterMode.BRANCHES_AND_TAGS,
                dialogDisplayer);
        altRadio = new RadioOption(CommitMessages.getAltLabel(), radioGroup);
        recursiveCheck = new CheckOption(CommitMessages.getRecursiveLabel());
        // Both check boxes start selected, but the recursive box starts disabled because pick-one
        // is the default radio.
        recursiveCheck.setSelected(true);
        skipBinaryCheck = new CheckOption(CommitMessages.getSkipBinaryLabel());
        skipBinaryCheck.setSelected(true);

        // set default values.
        pickOneRadio.select();

        // The default radio is chosen before the listeners are attached, so no change event fires
        // for it; the explicit updateEnabledState call below sets the initial enabled states
        // instead.
        pickOneRadio.addListener(this);
        altRadio.addListener(this);
        updateEnabledState();

        initComponents();
    }

    protected JComponent createComponent() {
        ComponentRegistry r = ComponentRegistry.create();

        // Every control, including the inherited delegate, goes into one registry before finish is
        // called.
        delegate.register(r);
        pickOneRadio.register(r);
        altRadio.register(r);
        recursiveCheck.register(r);
        skipBinaryCheck.register(r);

        r.finish();

        GridLayoutBuilder bmsg = new GridLayoutBuilder();
        bmsg.addFillColumn();
        bmsg.addFillColumn();
        bmsg.addFillColumn();
        bmsg.addFillColumn();
        bmsg.addFillRow();
        bmsg.nextRow();

        bmsg.add(pickOneRadio.getComponent(), 0, 0);
        bmsg.add(messageEditor, 0, 2);

        GridLayoutBuilder bmain = new GridLayoutBuilder();
        bmain.addFillColumn();
        bmain.addFillColumn();
        bmain.addRow();
        
        bmain.addFillColumn();
        bmain.addFillColumn();
        bmain.addFillRow();
        bmain.nextRow();
        bmain.addGapColumn();
        bmain.nextRow();
        bmain.addGapColumn();
        bmain.nextRow();
        bmain.addRow();
        bmain.nextRow();

        bmain.add(new JLabel(CommitMessages.getMessageLabel()), 0, 0);
        bmain.add(bmsg.build(), 0, 2, 1, 4);
        bmain.add(altRadio.getComponent(), 2, 2, 1, 4);
        bmain.add(recursiveCheck.getComponent(), 4, 3, 1, 3);
        bmain.add(skipBinaryCheck.getComponent(), 6, 0, 1, 6);

        GridLayoutBuilder b = new GridLayoutBuilder();
        b.addFillColumn();
        b.addFillColumn();
        b.addFillRow();
        b.nextRow();
        b.addGapColumn();
        b.nextRow();

        b.add(delegate, 0, 0);
        b.add(bmain.build(), 2, 0, 1, 3);

        return b.build();
    }

    /**
     * Check box events are ignored here; only the two radios change what is enabled.
     */
    public void onStateChanged(ChangeEvent2 event) {
        if (event == pickOneRadio || event == altRadio)
            updateEnabledState();
    }

    public void checkInput() throws PrefsException {
        super.checkInput();
        // The message is validated only while pick-one is selected, so an invalid message does not
        // block input under the alternative radio.
        if (pickOneRadio.isSelected())
            messageEditor.checkInput();
    }

    public void load(DiffRequest settings, ActionContext2 ae) {
        super.initialize(settings, ae);
        messageEditor.initialize(settings, ae);
        // Without a remote source the alternative radio is selected and pick-one is disabled, and
        // getMessage returns null. With one, pick-one is only re-enabled and the current radio
        // choice is kept.
        optionEnabled = settings.hasRemoteSource();
        if (optionEnabled) {
            pickOneRadio.setEnabled(true);
        }
        else {
            altRadio.select();
            pickOneRadio.setEnabled(false);
        }
        // Runs after any forced selection so the editor and the recursive box match the radio now
        // selected.
        updateEnabledState();
    }

    // ======================================================================
    // Commit Options
    // ======================================================================

    public String getMessage() {
        // Depends only on optionEnabled from the last load, not on which radio is selected; before
        // any load the flag is false, so null is returned.
        return optionEnabled ? messageEditor.getText() : null;
    }

    public boolean isRecursive() {
        return recursiveCheck.isSelected();
    }

    public boolean isSkipBinary() {
        return skipBinaryCheck.isSelected();
    }

    // ======================================================================
    // Implementation
    // ======================================================================

    private void updateEnabledState() {
        // Example: with pick-one selected the editor is enabled and the recursive box disabled;
        // with the alternative it is the reverse.
        boolean enabled = pickOneRadio.isSelected();
        messageEditor.setEnabled(enabled);
        recursiveCheck.setEnabled(!enabled);
    }

}
