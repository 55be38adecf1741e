package calmelio;

public final class CompareSettings implements Content, Persistable, ContentProvider {

    public static CompareSettings createProxy(final CompareSettings settings) {
        return (CompareSettings) ObjectCloner.clone(settings, createPersister());
    }

    public static SettingsEditor createEditor(final CompareSettings settings) {
        return new SettingsEditor(settings, createPersister());
    }

    /**
     * Creates a persister for the contents of this container.
     */
    public static Mapping createPersister() {

        final MappingRegistry typeRegistry = new MappingRegistry();

        // The text settings type is registered first so the nested "textSettings" object can be
        // handled by this persister.
        typeRegistry.addAll(TextSettings.descriptor());

        // The class object is cached lazily in a static field. Unsynchronized racing threads only
        // store the same value.
        Class clazz = settingsClass;
        if (clazz == null) {
            clazz = new CompareSettings[0].getClass().getComponentType();
            settingsClass = clazz;
        }

        typeRegistry.register("CompareEditorSettings", clazz, new SettingsSerializer());

        return typeRegistry;
    }

    /**
     * Indicates whether whitespace changes should be ignored while comparing
     * two files.
     */
    private final ToggleModel ignoreWhitespacesFlag = new ToggleModel(false);

    /**
     * Indicates whether case changes should be ignored while comparing two
     * files.
     */
    private final ToggleModel ignoreCaseFlag = new ToggleModel(false);

    /**
     * Indicates whether leading and trailing whitespace should be removed from
     * lines with intra line changes.
     */
    private final ToggleModel trimInnerLinesFlag = new ToggleModel(true);

    /**
     * The text settings, created on demand.
     */
    private TextSettings textSettings;

    /**
     * The type of comparison to use for the contents of a line.
     */
    private IdentifierStyle innerLineComparisonType = IdentifierStyle.alphanumericStyle;

    /**
     * The settings class.
     */
    static Class settingsClass;

    /**
     * Returns the type of comparison to use for the contents of a line.
     *
     * @return The type of comparison to use for the contents of a line.
     */
    public IdentifierStyle getInnerLineComparisonType() {
        return innerLineComparisonType;
    }

    /**
     * Returns whether whitespace changes should be ignored while comparing two
     * files.
     *
     * @return Whether whitespace changes should be ignored while comparing two
     *         files.
     */
    public boolean isIgnoreWhitespaces() {
        return ignoreWhitespacesFlag.isSelected();
    }

    /**
     * Returns whether case changes should be ignored while comparing two files.
     *
     * @return Whether case changes should be ignored while comparing two files.
     */
    public boolean isIgnoreCaseChanges() {
        return ignoreCaseFlag.isSelected();
    }

    /**
     * Returns whether leading and trailing whitespace should be removed from lines
     * with intra line changes.
     *
     * @return Whether leading and trailing whitespace should be removed from
     *         lines with intra line changes.
     */
    public boolean isTrimInnerLineChanges() {
        return trimInnerLinesFlag.isSelected();
    }

    public TextSettings getTextSettings() {

        if (textSettings == null) {
            textSettings = new TextSettings();
        }

        return textSettings;
    }

    /**
     * Sets the type of comparison to use for the contents of a line.
     *
     * @param innerLineComparisonType The type of comparison to use for the
     *                                contents of a line.
     */
    public void setInnerLineComparisonType(final IdentifierStyle innerLineComparisonType) {
        this.innerLineComparisonType = innerLineComparisonType;
    }

    public ToggleModel getIgnoreWhitespacesFlag() {
        return ignoreWhitespacesFlag;
    }

    public ToggleModel getIgnoreCaseFlag() {
        return ignoreCaseFlag;
    }

    public ToggleModel getTrimInnerLinesFlag() {
        return trimInnerLinesFlag;
    }

    public void writeTo(final XmlWriter writer) throws XmlParseException {

        writer.writeObject("textSettings", getTextSettings());
        writer.writeBoolean("ignoreWhitespaces", ignoreWhitespacesFlag.isSelected());
        writer.writeBoolean("ignoreCaseChanges", ignoreCaseFlag.isSelected());
        writer.writeBoolean("trimInnerLineChanges", trimInnerLinesFlag.isSelected());
        IdentifierStyle.store(writer, "innerLineComparisonType", innerLineComparisonType);
    }

    public void readFrom(final XmlReader reader) throws XmlParseException {

        // Null when stored data lacks a "textSettings" object.
        textSettings = (TextSettings) reader.readObject("textSettings", (Content) null);
        // Each flag falls back to its current value when the key is absent, so construction
        // defaults survive partial data.
        ignoreWhitespacesFlag.setSelected(reader.readBoolean("ignoreWhitespaces", isIgnoreWhitespaces()));
        ignoreCaseFlag.setSelected(reader.readBoolean("ignoreCaseChanges", isIgnoreCaseChanges()));
        trimInnerLinesFlag.setSelected(reader.readBoolean("trimInnerLineChanges", isTrimInnerLineChanges()));
        innerLineComparisonType = IdentifierStyle.load(reader, "innerLineComparisonType", innerLineComparisonType);

        // When no nested object exists, the text settings are read from the same element.
        if (textSettings == null) {

            textSettings = new TextSettings();
            textSettings.readFrom(reader);
        }
    }

    // ContentProvider: how the compared texts are compared

    public boolean isHead() {
        return isIgnoreWhitespaces();
    }

    public boolean isRemote() {
        return isIgnoreCaseChanges();
    }

    public boolean isTyped() {
        return isTrimInnerLineChanges();
    }

    public StructureFactory getStructureFactory() {
        return new StructureFactory();
    }
}
