/*
 * Holds the editor's smart-editing preferences and saves them as XML. Six boolean options, all on
 * by default, each have a getter and setter and are written and read under named keys. An indent
 * width and a lazily created SearchSettings are held alongside them but are not part of that XML
 * form. readFrom keeps the current value for any key that is missing.
 */
package calmelio;

public final class SmartEditSettings implements Content, Persistable {
    private boolean focusNextChangeAfterTakingChange = true;
    private boolean smartHome = true;
    private boolean cursorLeftRightLimitToLine = true;
    private boolean smartEnterAutoIndent = true;
    private boolean smartEnterDeleteWhitespace = true;
    private boolean smartEnterIgnoreEmptyLines = true;
    /**
     * Read only through getIndentWidth, which passes it through Ranges.clamp with 3 and 50 on each
     * call.
     */
    private int indentWidth = 10;
    
    private SearchSettings extraSettings;

    public boolean isSmartHome() {
        return smartHome;
    }
    
    public boolean isCursorLeftRightLimitToLine() {
        return cursorLeftRightLimitToLine;
    }
    
    public boolean isSmartEnterAutoIndent() {
        return smartEnterAutoIndent;
    }
    
    public boolean isSmartEnterDeleteWhitespace() {
        return smartEnterDeleteWhitespace;
    }
    
    public boolean isSmartEnterIgnoreEmptyLines() {
        return smartEnterIgnoreEmptyLines;
    }
    
    public boolean isFocusNextChangeAfterTakingChange() {
        return focusNextChangeAfterTakingChange;
    }
    
    public void setFocusNextChangeAfterTakingChange(boolean b) {
        this.focusNextChangeAfterTakingChange = b;
    }
    
    public void setSmartHome(boolean smartHome) {
        this.smartHome = smartHome;
    }
    
    public void setCursorLeftRightLimitToLine(boolean cursorLeftRightLimitToLine) {
        this.cursorLeftRightLimitToLine = cursorLeftRightLimitToLine;
    }
    
    public void setSmartEnterAutoIndent(boolean autoIndent) {
        this.smartEnterAutoIndent = autoIndent;
    }
    
    public void setSmartEnterDeleteWhitespace(boolean deleteWhitespace) {
        this.smartEnterDeleteWhitespace = deleteWhitespace;
    }
    
    public void setSmartEnterIgnoreEmptyLines(boolean ignoreEmptyLines) {
        this.smartEnterIgnoreEmptyLines = ignoreEmptyLines;
    }

    public int getIndentWidth() {
        // The clamped value is stored back, so the field itself changes on the first read; nothing
        // else here assigns it.
        indentWidth = Ranges.clamp(3, indentWidth, 50);
        return indentWidth;
    }
    
    public SearchSettings getExtraSettings() {
        // Created on first request; every later caller gets that same instance.
        if (extraSettings == null)
            extraSettings = new SearchSettings();

        return extraSettings;
    }
    
    public void writeTo(XmlWriter writer) {
        writer.writeBoolean("smartHome", smartHome);
        writer.writeBoolean("cursorLeftRightLimitToLine", cursorLeftRightLimitToLine);
        writer.writeBoolean("smartEnterAutoIndent", smartEnterAutoIndent);
        writer.writeBoolean("smartEnterDeleteWhitespace", smartEnterDeleteWhitespace);
        // This key is longer than the field name; readFrom uses the same key, and the two must
        // change together or saved values are no longer found.
        writer.writeBoolean("smartEnterIgnoreEmptyLinesForIndentation", smartEnterIgnoreEmptyLines);
        writer.writeBoolean("focusNextChangeAfterTakingChange", focusNextChangeAfterTakingChange);
    }

    public void readFrom(XmlReader reader) throws XmlParseException {
        // Each field serves as its own default, so a file without a key leaves that setting
        // unchanged, for example true on a new instance.
        smartHome = reader.readBoolean("smartHome", smartHome);
        cursorLeftRightLimitToLine = reader.readBoolean("cursorLeftRightLimitToLine", cursorLeftRightLimitToLine);
        smartEnterAutoIndent = reader.readBoolean("smartEnterAutoIndent", smartEnterAutoIndent);
        smartEnterDeleteWhitespace = reader.readBoolean("smartEnterDeleteWhitespace", smartEnterDeleteWhitespace);
        smartEnterIgnoreEmptyLines = reader.readBoolean("smartEnterIgnoreEmptyLinesForIndentation", smartEnterIgnoreEmptyLines);
        focusNextChangeAfterTakingChange = reader.readBoolean("focusNextChangeAfterTakingChange", focusNextChangeAfterTakingChange);
    }

}
