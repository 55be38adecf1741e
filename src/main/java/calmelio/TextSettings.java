/*
 * Holds three view options, with defaults of tab width 4, whitespace hidden and line numbers
 * shown, and stores them as XML. descriptor registers a factory for the "TextSettings" element
 * that creates fresh instances, writeTo writes the three values, and readFrom reads them back with
 * the current values as defaults. The tab size is kept positive on both the setter and the read
 * path.
 */
package calmelio;

/**
 * How the compare editor shows text: tab width, visible whitespace and line numbers.
 */
public final class TextSettings implements Content {
    private int tabSize = 4;
    private boolean showWhitespaces;
    private boolean showLineNumbers = true;

    /**
     * Holds the TextSettings class once descriptor has looked it up.
     */
    static Class settingsClass;

    /**
     * The persister of the "TextSettings" element.
     */
    public static Mapping descriptor() {
        final MappingRegistry registry = new MappingRegistry();
        Class clazz = settingsClass;
        if (clazz == null) {
            // Taking the component type of an empty TextSettings array gives the same Class as
            // TextSettings.class.
            clazz = new TextSettings[0].getClass().getComponentType();
            settingsClass = clazz;
        }
        registry.register("TextSettings", clazz, new ContentFactory() {
            public Content create() {
                return new TextSettings();
            }
        });
        return registry;
    }

    public int getTabSize() {
        return tabSize;
    }

    public void setTabSize(int tabSize) {
        // A size of 0 or less fails Checks.check and is not stored.
        Checks.check(tabSize > 0);
        this.tabSize = tabSize;
    }

    public boolean isShowWhitespaces() {
        return showWhitespaces;
    }

    public void setShowWhitespaces(boolean showWhitespaces) {
        this.showWhitespaces = showWhitespaces;
    }

    public boolean isShowLineNumbers() {
        return showLineNumbers;
    }

    public void setShowLineNumbers(boolean showLineNumbers) {
        this.showLineNumbers = showLineNumbers;
    }

    public void writeTo(XmlWriter writer) {
        writer.writeInt("tabSize", tabSize);
        writer.writeBoolean("showWhitespaces", showWhitespaces);
        writer.writeBoolean("showLineNumbers", showLineNumbers);
    }

    public void readFrom(XmlReader reader) throws XmlParseException {
        // The current size is passed as the reader's default. A stored value of 0 or -2 leaves a
        // size of 4 in place.
        final int size = reader.readInt("tabSize", tabSize);
        // A broken value keeps the current size.
        if (size > 0) {
            tabSize = size;
        }
        // Both flags fall back to their current values in the same way.
        showWhitespaces = reader.readBoolean("showWhitespaces", showWhitespaces);
        showLineNumbers = reader.readBoolean("showLineNumbers", showLineNumbers);
    }
}
