/*
 * Dialog panel that asks for an output file and optionally an XSLT style sheet. A two-choice
 * switch controls whether the XSLT field is active. The constructor syncs the field once with the
 * switch's initial choice, and syncXsltFrom gives other package classes the same step. checkInput
 * rejects missing or unacceptable files before they are read through the getters, and getXsltFile
 * returns null whenever the transform choice is off.
 */
package calmelio;

import java.io.File;

import javax.swing.JComponent;

/**
 * Panel for exporting as XML file, optionally transformed with an XSLT style sheet.
 */
public final class ExportOptionsPanel
        extends DialogPanel {

    static void syncXsltFrom(final ExportOptionsPanel aPanel) {
        aPanel.syncXsltEnabled();
    }

    private final FileField outputField;
    private final FileValidator outputChooser;
    private final FileField xsltField;
    private final FileValidator xsltChooser;
    private final ChoiceGroup modeSwitch;


    public ExportOptionsPanel(
            final String aTitle,
            final DialogDisplayer aDisplayer) {
        super(new DialogOwner(aDisplayer));

        // The same validator goes into the save chooser and is checked again in checkInput, so a
        // typed path is validated as well as a chosen one.
        outputChooser
                = new OutputFileCheck("Choose Output File", aDisplayer);
        outputField
                = new FileField(
                "Output File",
                FileChooserDialog2.createSaveChooser("Chooser Output File", null, null, outputChooser),
                aDisplayer);
        outputField.setColumns(30);

        // The XSLT open chooser lists only files matching "*.xsl".
        final FilePatternFilter xsltFilter
                = new FilePatternFilter("XSLT-files", "*.xsl");
        xsltChooser
                = new ReadableFileCheck("Chooser XSLT-File", aDisplayer);
        xsltField
                = new FileField(
                "XSLT-File",
                FileChooserDialog2.createOpenChooser("Choose XSLT-File", xsltFilter, null),
                aDisplayer);

        modeSwitch
                = ChoiceGroup.create(null,
                "Directly export as XML file",
                "Transform with style sheet (XSLT)", false);
        modeSwitch.addListener(new ExportModeListener(this));
        // Runs after the listener is added, so the XSLT field starts in step with the switch.
        syncXsltEnabled();

        setHeading(aTitle);
    }

    /**
     * The checks run in order: a missing output file first, then the XSLT file (only when its
     * field is active), and the output validator last.
     */
    protected void checkInput() throws PrefsException {
        final File outputFile = outputField.getFile();
        if (outputFile == null) {
            throw new PrefsException(outputField, "You need to choose the output file.");
        }

        if (xsltField.isActive()) {
            // User wants to transform with style sheet.
            final File xsltFile = xsltField.getFile();
            if (xsltFile == null) {
                throw new PrefsException(xsltField, "If you selected to use a transformation, you" +
                        " also need to specify the style sheet file.");
            }
            // Additional check by our own logic
            if (!xsltChooser.isAcceptable(xsltFile)) {
                // When a validator rejects a file, a PrefsException is thrown with no component
                // and no message.
                throw new PrefsException((JComponent) null, null);
            }
        }

        // Additional check by our own logic
        if (!outputChooser.isAcceptable(outputFile)) {
            throw new PrefsException((JComponent) null, null);
        }
    }

    protected JComponent createComponent() {
        // All three fields are registered, and the registry is finished before the layout is
        // built.
        final ComponentRegistry registry = ComponentRegistry.create();

        outputField.register(registry);
        modeSwitch.register(registry);
        xsltField.register(registry);

        registry.finish();


        final GridLayoutBuilder builder = new GridLayoutBuilder();

        // The grid has three columns (content, gap, fill) and six rows that alternate content and
        // gaps, with a fill row in the middle.
        builder.addColumn();
        builder.addGapColumn();
        builder.addFillColumn();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();
        builder.addGapRow();
        builder.addFillRow();
        builder.addGapRow();

        builder.add(
                outputField,
                0,
                0,
                1,
                4);

        builder.add(
                modeSwitch.getComponent(),
                2,
                0,
                1,
                4);

        builder.add(xsltField, 4, 1);

        return builder.build();
    }

    public File getOutputFile() {
        return outputField.getFile();
    }

    public File getXsltFile() {
        // Returns null while the direct-export choice is selected, even if a file was entered
        // earlier.
        return xsltField.isActive() ? xsltField.getFile() : null;
    }

    private void syncXsltEnabled() {
        // The field is active exactly when the second choice, "Transform with style sheet", is
        // selected.
        xsltField.setActive(modeSwitch.isSecondSelected());
    }

}
