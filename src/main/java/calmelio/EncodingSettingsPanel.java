/*
 * Builds a three-tab Swing editor for CvsOptions and copies values between its widgets and the
 * options object. The constructor creates every widget once. load reads the options and their
 * nested repository, transport and file settings into the widgets, and save writes the same fields
 * back. createTabbedPane lays the widgets out, with each tab method registering its widgets in its
 * own ComponentRegistry and finishing it before building a GridLayoutBuilder layout.
 * requestInitialFocus searches upward from primaryField for its tabbed pane, so the pane from
 * createTabbedPane must already hold that field.
 */
package calmelio;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * Panel for editing {@link CvsOptions}.
 */
public final class EncodingSettingsPanel {
    /**
     * Holds defaultCharsetOption and fallbackCharsetOption; load and save map their selection to
     * the checkout-read-only flag.
     */
    private final RadioGroup charsetOptions;
    private final RadioOption defaultCharsetOption;
    private final RadioOption fallbackCharsetOption;
    private final CheckOption primaryField;
    private final CheckOption secondaryField;
    private final EncodingChooser utfDetector;
    private final CheckOption utfDetectLabel;
    private final TransmissionOption lineEndingOption;
    private final EncodingSelector encodingSelector;
    private final CheckOption maxLineField;
    private final FilterBase eolSelector;
    private final CheckOption tabSizeField;
    
    public EncodingSettingsPanel(boolean windows) {
        ComponentFactory factory = new ComponentFactory(windows);
        charsetOptions = new RadioGroup();
        
        this.defaultCharsetOption = charsetOptions.add(
        	factory.createRadio(
        		EncodingSettingsText.getDefaultCharsetOptionLabel(), 
        		charsetOptions.getGroup()));
        
        this.fallbackCharsetOption = charsetOptions.add(
        	factory.createRadio(
        		EncodingSettingsText.getFallbackCharsetOptionLabel(), 
        		charsetOptions.getGroup()));
        
        primaryField = new CheckOption(EncodingSettingsText.getPrimaryOptionLabel());
        
        secondaryField = new CheckOption(EncodingSettingsText.getSecondaryOptionLabel());
        
        utfDetector = new EncodingChooser();
        // This label is a literal rather than an EncodingSettingsText lookup, and is marked as not
        // needing externalization.
        utfDetectLabel = new CheckOption("Auto-detect UTF-16 encoded text files for local operations (e.g. built-in file compare)"); //$NON-NLS-1$
        
        lineEndingOption = new TransmissionOption();
        
        encodingSelector = new EncodingSelector(factory);
        
        maxLineField = factory.createLabel(EncodingSettingsText.getMaxLineOptionLabel());
        
        // eolSelector lists Formatter.DEFAULT, LF, CRLF and CR in that order. load selects the
        // options' formatter and save casts the selection back to Formatter, so every item added
        // here must be a Formatter.
        eolSelector = factory.createSearchField(EncodingSettingsText.getEolSelectorLabel());
        eolSelector.addItem(Formatter.DEFAULT);
        eolSelector.addItem(Formatter.LF);
        eolSelector.addItem(Formatter.CRLF);
        eolSelector.addItem(Formatter.CR);
        
        tabSizeField = factory.createLabel(EncodingSettingsText.getTabSizeOptionLabel());
    }


    /**
     * Load the option from the given CvsOptions object into the gui widgets.
     * @param options
     */
    public void load(CvsOptions options) {
        // secondaryField carries the gzip flag and primaryField the no-history-logging flag; save
        // uses the same pairing.
        secondaryField.setSelected(options.isUseGzip());
        primaryField.setSelected(options.isNoHistoryLogging());
        
        // A read-only checkout selects the fallback option; otherwise the default option is
        // selected.
        if (options.isCheckoutReadOnly()) {
            fallbackCharsetOption.select();
        } else {
            defaultCharsetOption.select();
        }
        
        // The nested settings objects are fetched from options on each call, so load and save
        // always act on whatever options currently holds.
        RepositorySettings repository = options.getRepositoryOptions();
        utfDetectLabel.setSelected(repository.isUtf16Detection());
        TransportSettings transport = repository.getTransportSettings();
        utfDetector.setEncoding(transport.getEncoding());
        lineEndingOption.setSelected(transport.isUtf8TextFileTransmission());
        FileOptions fileOptions = repository.getFileOptions();
        encodingSelector.load(fileOptions);
        maxLineField.setSelected(fileOptions.isMaxLineOption());
        eolSelector.setSelectedItem(fileOptions.getFormatter());
        tabSizeField.setSelected(fileOptions.isTabSizeOption());
    }


    /**
     * Create the gui widget and all subwidgets.
     * @return widget.
     */
    public JComponent createTabbedPane() {
        // Tabs appear in the order connection, UTF, format, and each tab's widgets are registered
        // only when that tab is built.
        JTabbedPane pane = new JTabbedPane();
        pane.addTab(
                EncodingSettingsText.getConnectionTabTitle(),
                createConnectionTab());
        pane.addTab(
                EncodingSettingsText.getUtfTabTitle(),
                createUtfTab());
        pane.addTab(
                EncodingSettingsText.getFormatTabTitle(),
                createFormatTab());

        return pane;
    }


    /**
     * Save the changed options in the given CvsOptions object.
     * 
     * @throws PrefsException   if the options cannot be saved.
     */
    public void save(CvsOptions options) throws PrefsException {
        // The encoding is read from utfDetector before anything is written and stored into the
        // transport settings further down.
        String previousEncoding = utfDetector.getEncoding();
        options.setUseGzip(secondaryField.isSelected());
        options.setNoHistoryLogging(primaryField.isSelected());
        // Only fallbackCharsetOption is read; when it is off, the default option is implied and
        // read-only checkout is saved as false.
        options.setCheckoutReadOnly(fallbackCharsetOption.isSelected());
        RepositorySettings repository = options.getRepositoryOptions();
        repository.setUtf16Detection(utfDetectLabel.isSelected());
        TransportSettings transport = repository.getTransportSettings();
        transport.setEncoding(previousEncoding);
        transport.setUtf8TextFileTransmission(lineEndingOption.isSelected());
        FileOptions fileOptions = repository.getFileOptions();
        encodingSelector.save(fileOptions);
        fileOptions.setMaxLineOption(maxLineField.isSelected());
        // The cast holds only because the constructor adds nothing but Formatter values to
        // eolSelector.
        fileOptions.setFormatter((Formatter) eolSelector.getSelectedItem());
        fileOptions.setTabSizeOption(tabSizeField.isSelected());
    }


    /**
     * Request the initial focus inside the tabbed pane holding the
     * first option.
     */
    public void requestInitialFocus() {
        JComponent component = primaryField.getComponent();
        RectangleUtils.getFocusTarget((JTabbedPane) RectangleUtils.getAncestorOfClass(
                component, 
                JTabbedPane.class)).requestFocusInWindow();
    }


    /**
     * The radio group and both check options are registered and the registry finished before
     * layout; the hint note is created outside the registry.
     */
    private JComponent createConnectionTab() {
        ComponentRegistry registry = ComponentRegistry.create();
        charsetOptions.register(registry);
        primaryField.register(registry);
        secondaryField.register(registry);
        registry.finish();
        
        JComponent note = WrappedTextArea.create(
        	"Note: Some GNU CVS servers have problems with this option selected.", //$NON-NLS-1$
        	ColorResources.getHintColor());
        
        // The grid has an indent column and a fill column, with rows 0, 2, 4 and 6 separated by
        // large, small and large gaps. charsetOptions spans both columns in row 0. primaryField is
        // in row 2, the note in row 4 column 1 (indented below primaryField), and secondaryField
        // in row 6.
        GridLayoutBuilder grid = new GridLayoutBuilder();
        grid.addIndentColumn();
        grid.addFillColumn();
        grid.addRow();
        grid.addLargeGapRow();
        grid.addRow();
        grid.addSmallGapRow();
        grid.addRow();
        grid.addLargeGapRow();
        grid.addRow();
        
        grid.add(charsetOptions.getComponent(), 0, 0, 1, 2);
        grid.add(primaryField.getComponent(), 2, 0, 1, 2, true, true, true, false);
        grid.add(secondaryField.getComponent(), 6, 0, 1, 2, true, true, true, false);
        grid.add(note, 4, 1);
        
        return grid.build();
    }


    /**
     * Registers the encoding chooser, the transmission option and the UTF-16 detection check
     * before laying them out.
     */
    private JComponent createUtfTab() {
        ComponentRegistry registry = ComponentRegistry.create();
        this.utfDetector.registerWidgets(registry);
        this.lineEndingOption.register(registry);
        utfDetectLabel.register(registry);
        registry.finish();
        
        // One EmptyModel instance goes to column 0 and to both createPanel calls, so both panels
        // are built against the model that column 0 was given.
        EmptyModel emptyModel = new EmptyModel();
        
        // The grid has columns 0, a gap, and 2, and rows 0, 2 and 4 with a small then a large gap.
        // Each widget spans all three columns: utfDetector's panel in row 0, the detection check
        // in row 2, and the line-ending panel in row 4.
        GridLayoutBuilder grid = new GridLayoutBuilder();
        grid.addColumn(0, emptyModel);
        grid.addGapColumn();
        grid.addColumn();
        grid.addRow();
        grid.addSmallGapRow();
        grid.addRow();
        grid.addLargeGapRow();
        grid.addRow();
        
        grid.add(utfDetector.createPanel(emptyModel), 0, 0, 1, 3);
        grid.add(this.utfDetectLabel.getComponent(), 2, 0, 1, 3, true, true, true, false);
        grid.add(lineEndingOption.createPanel(emptyModel), 4, 0, 1, 3);
        return grid.build();
    }


    /**
     * Registers all four format widgets into one registry before layout.
     */
    private JComponent createFormatTab() {
        ComponentRegistry registry = ComponentRegistry.create();
        encodingSelector.register(registry);
        maxLineField.register(registry);
        eolSelector.register(registry);
        tabSizeField.register(registry);
        registry.finish();
        
        // The six columns are indent (0), column (1), gap (2), column (3), gap (4) and fill (5);
        // the rows run from 0 to 10 with gaps at the odd indices. The encoding separator spans row
        // 0, encodingSelector row 2 and maxLineField row 4, the last two from column 1. The EOL
        // separator spans row 6. Row 8 puts eolSelector's label in column 1 and its control across
        // columns 3 to 5, and tabSizeField fills row 10.
        GridLayoutBuilder grid = new GridLayoutBuilder();
        grid.addIndentColumn();
        grid.addColumn();
        grid.addGapColumn();
        grid.addColumn();
        grid.addGapColumn();
        grid.addFillColumn();
        grid.addRow();
        grid.addSmallGapRow();
        grid.addRow();
        grid.addLargeGapRow();
        grid.addRow();
        grid.addLargeGapRow();
        grid.addRow();
        grid.addSmallGapRow();
        grid.addRow();
        grid.addSmallGapRow();
        grid.addRow();
        
        grid.add(
                LabeledSeparatorPanel.create(EncodingSettingsText.getEncodingSectionTitle()),
                0,
                0,
                1,
                6);
        
        grid.add(encodingSelector.getComponent(), 2, 1, 1, 5);
        grid.add(maxLineField.getComponent(), 4, 1, 1, 5, true, true, true, false);
        grid.add(
                LabeledSeparatorPanel.create(EncodingSettingsText.getEolSectionTitle()),
                6,
                0,
                1,
                6);
        grid.add(eolSelector.getLabel(), 8, 1);
        grid.add(eolSelector.getComponent(), 8, 3, 1, 3);
        grid.add(tabSizeField.getComponent(), 10, 1, 1, 5, true, true, true, false);

        return grid.build();
    }
}
