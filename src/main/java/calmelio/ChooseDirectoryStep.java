package calmelio;

import java.io.File;

import javax.swing.JComponent;

/**
 * A wizard step which lets the user select the root directory of an
 * existing working copy.
 */
final class ChooseDirectoryStep
        extends WizardStep {
    /**
     * The file field to choose the directory.
     */
    private final FileChooserField directoryField;

    /**
     * Reference to the registry.
     */
    private final ProjectList registry;

    /**
     * The component created by the step.
     */
    private final JComponent panel;

    /**
     * Constructs a new step.
     *
     * @param registry the registry of projects
     * @param displayer the handler for creating dialogs
     */
    public ChooseDirectoryStep(ProjectList registry, DialogDisplayer displayer) {
        super("Choose Directory");
        this.registry = registry;
        this.directoryField = new FileChooserField("Directory", displayer);
        this.panel = buildPanel();
    }

    /**
     * Returns the component displayed by the step.
     *
     * @return the displayed component
     */
    public JComponent getComponent() {
        return panel;
    }

    /**
     * Checks whether the user entered a directory. If so,
     * the method validates the entry.
     *
     * @throws PrefsException if the user did not specify a directory
     * or the directory is already registered
     */
    public void validateDirectory(WizardData2 prefs) throws PrefsException {
        File file = directoryField.getFile();
        if (file == null) {
            // A missing selection is rejected first; the duplicate check needs a file.
            throw new PrefsException(panel, "Please choose a directory.",
                    "Usually the top-most directory of an already checked " +
                            "out working-copy should be specified.");
        }
        // Projects are matched by absolute path, so the same directory cannot be registered twice.
        if (registry.findProject(file.getAbsolutePath()) != null) {
            throw new PrefsException(panel,
                    Messages2.getDirectoryAlreadyAdded());
        }
    }

    /**
     * Saves the state of the step.
     *
     * @param prefs the data to save to
     */
    public void saveDirectory(WizardData2 prefs) {
        // Saves the file before the base state is saved.
        prefs.setFile(directoryField.getFile());
        super.saveState(prefs);
    }

    /**
     * Creates the UI of the step.
     *
     * @return the created UI
     */
    private JComponent buildPanel() {
        GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.addColumn();
        builder.addGapColumn();
        builder.addFillColumn();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();

        String msg = "Choose the root directory of the existing working copy.";
        // The message spans columns 0 to 2 of row 0; the field sits in row 2, below the gap row.
        builder.add(WrappedTextArea.create(msg, ColorResources.getHintColor()),
                0, 0, 1, 3);

        builder.add(directoryField, 2, 0);
        return builder.build();
    }

    /**
     * Bridges the generic callback to the typed method; any other WizardData type fails the cast.
     */
    public void saveState(WizardData je) {
        saveDirectory((WizardData2)je);
    }

    public void checkReady(WizardData je) throws PrefsException {
        validateDirectory((WizardData2)je);
    }
}
