/*
 * Holds the editor's font, color and action settings together with selection visibility, tab size
 * and word wrap, and reads and writes them as XML. createSettings builds the registry that maps
 * each of the four section names to its class and factory. The three nested settings objects are
 * created lazily by their getters, so they can be null until first requested or after readFrom.
 */
package calmelio;

/**
 * Text editor settings: font, colors and actions
 */
public final class EditorSettings implements Content {
    /**
     * Create the descriptor of the editor settings
     *
     * @return a definition with four sections, "GlobalTextSettings", "FontSettings", "ColorSettings" and "TextActionSettings"
     */
    public static Mapping createSettings() {
        final MappingRegistry result = new MappingRegistry();
        // Each Class object is looked up once and cached in a static field; new
        // X[0].getClass().getComponentType() yields X's class.
        Class aClass = globalSettingsClass;
        if (aClass == null) {
            aClass = new EditorSettings[0].getClass().getComponentType();
            globalSettingsClass = aClass;
        }
        result.register("GlobalTextSettings", aClass, new GlobalTextSettingsFactory());
        aClass = fontSettingsClass;
        if (aClass == null) {
            aClass = new FontSettings[0].getClass().getComponentType();
            fontSettingsClass = aClass;
        }
        result.register("FontSettings", aClass, new FontSettingsFactory());
        aClass = colorSettingsClass;
        if (aClass == null) {
            aClass = new ConflictColorSettings[0].getClass().getComponentType();
            colorSettingsClass = aClass;
        }
        result.register("ColorSettings", aClass, new ColorSettingsFactory());
        aClass = actionSettingsClass;
        if (aClass == null) {
            aClass = new SmartEditSettings[0].getClass().getComponentType();
            actionSettingsClass = aClass;
        }
        result.register("TextActionSettings", aClass, new TextActionSettingsFactory());
        return result;
    }

    private FontSettings fontSettings;
    private ConflictColorSettings colorSettings;
    private SmartEditSettings actionSettings;
    private boolean selectionVisible = true;
    /**
     * Default values: selection visible, tab size 4, no word wrap.
     */
    private int tabSize = 4;
    private boolean wordWrap;
    /**
     * Class cache for createSettings, filled on its first call.
     */
    static Class actionSettingsClass;
    static Class globalSettingsClass;
    static Class colorSettingsClass;
    static Class fontSettingsClass;

    /**
     * @return font definition, never null
     */
    public FontSettings getFontSettings() {
        if (fontSettings == null) fontSettings = new FontSettings();
        return fontSettings;
    }

    /**
     * @return colors, never null
     */
    public ConflictColorSettings getColorSettings() {
        if (colorSettings == null) colorSettings = new ConflictColorSettings();
        return colorSettings;
    }

    /**
     * @return actions, never null
     */
    public SmartEditSettings getBehaviorSettings() {
        if (actionSettings == null) actionSettings = new SmartEditSettings();
        return actionSettings;
    }

    /**
     * Whether the selection of a text view is shown.
     */
    public boolean isSelectionVisible() {
        return selectionVisible;
    }

    public int getTabSize() {
        return tabSize;
    }

    /**
     * Whether long lines are broken at the width of the view.
     */
    public boolean isWordWrap() {
        return wordWrap;
    }

    public void writeTo(final XmlWriter target) throws XmlParseException {
        // The nested objects are written straight from the fields, not through the lazy getters.
        target.writeObject("font", fontSettings);
        target.writeObject("colors", colorSettings);
        target.writeObject("actions", actionSettings);
        target.writeBoolean("selectionVisible", selectionVisible);
        target.writeInt("tabSize", tabSize);
        target.writeBoolean("wordWrap", wordWrap);
    }

    public void readFrom(final XmlReader source) throws XmlParseException {
        // The nested objects are read with a null default; if one ends up null, its getter creates
        // a new default object on next use.
        fontSettings = (FontSettings) source.readObject("font", (Content) null);
        colorSettings = (ConflictColorSettings) source.readObject("colors", (Content) null);
        actionSettings = (SmartEditSettings) source.readObject("actions", (Content) null);
        // The primitives fall back to their current values, so an entry that is absent keeps what
        // the object held before, e.g. tabSize stays 4.
        selectionVisible = source.readBoolean("selectionVisible", selectionVisible);
        tabSize = source.readInt("tabSize", tabSize);
        wordWrap = source.readBoolean("wordWrap", wordWrap);
    }
}
