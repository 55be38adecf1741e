/*
 * Holds the five colors of a text view scheme, each left null until it is set or read. Each getter
 * replaces a null field with a fixed default and stores that default back into the field. As a
 * result, writeTo persists the default once the getter has been called, but passes null for a
 * color that was never set or read. readFrom uses null as the fallback for every missing entry, so
 * a missing entry returns to its lazy default on the next get.
 */
package calmelio;

import java.awt.Color;

/**
 * Encompass all colors of a text view scheme.
 */
public class ColorScheme implements ColorSettingsSupport, Content {

    /** Color for text editing. */
    private Color foreground;

    /** Color for showing whitespace. */
    private Color whitespace;

    /** Background color for editable files. */
    private Color editableBackground;

    /** Background color for read only files. */
    private Color readOnlyBackground;

    /** Background colors for gutter. */
    private Color gutterBackground;

    /** @see ColorSettingsSupport#getForeground() */
    public Color getForeground() {
        // A null foreground becomes black and is kept, whether it was never set, was cleared with
        // setForeground(null) or was missing from the XML.
        if (foreground == null) {
            foreground = Color.BLACK;
        }
        return foreground;
    }

    /** @see ColorSettingsSupport#getWhitespace() */
    public Color getWhitespace() {
        if (whitespace == null) {
            whitespace = DefaultColors.WHITESPACE;
        }
        return whitespace;
    }

    /** @see ColorSettingsSupport#getEditableBackground() */
    public Color getEditableBackground() {
        if (editableBackground == null) {
            editableBackground = DefaultColors.EDITABLE_BACKGROUND;
        }
        return editableBackground;
    }

    /** @see ColorSettingsSupport#getReadOnlyBackground() */
    public Color getReadOnlyBackground() {
        if (readOnlyBackground == null) {
            readOnlyBackground = DefaultColors.READ_ONLY_BACKGROUND;
        }
        return readOnlyBackground;
    }

    /** @see ColorSettingsSupport#getGutterBackground() */
    public Color getGutterBackground() {
        if (gutterBackground == null) {
            gutterBackground = DefaultColors.GUTTER_BACKGROUND;
        }
        return gutterBackground;
    }

    /**
     * Property accessor.
     */
    public void setForeground(final Color foreground) {
        // Null is accepted here; the next getForeground call then brings back the default.
        this.foreground = foreground;
    }

    /**
     * Property accessor.
     */
    public void setWhitespace(final Color whitespace) {
        this.whitespace = whitespace;
    }

    /**
     * Property accessor.
     */
    public void setEditableBackground(final Color editableBackground) {
        this.editableBackground = editableBackground;
    }

    /**
     * Property accessor.
     */
    public void setReadOnlyBackground(final Color readOnlyBackground) {
        this.readOnlyBackground = readOnlyBackground;
    }

    /**
     * Property accessor.
     */
    public void setGutterBackground(final Color gutterBackground) {
        this.gutterBackground = gutterBackground;
    }

    /** @see Content#writeTo(XmlWriter) */
    public void writeTo(final XmlWriter writer) {
        // Fields are written directly rather than through the getters, so a color that was never
        // set or read is handed to ColorIO as null instead of its default.
        ColorIO.writeColor(writer, "foregroundText", foreground);
        ColorIO.writeColor(writer, "foregroundWhitespace", whitespace);
        ColorIO.writeColor(writer, "backgroundEditable", editableBackground);
        ColorIO.writeColor(writer, "backgroundReadOnly", readOnlyBackground);
        ColorIO.writeColor(writer, "backgroundGutter", gutterBackground);
    }

    /** @see Content#readFrom(XmlReader) */
    public void readFrom(final XmlReader reader)
            throws XmlParseException {
        // Each attribute name must match the one used in writeTo for a round trip to work; a
        // missing attribute yields null, which the getters later replace with the default.
        foreground = ColorIO.readColor(reader, "foregroundText",
                (Color) null);
        whitespace = ColorIO.readColor(reader,
                "foregroundWhitespace", (Color) null);
        editableBackground = ColorIO.readColor(reader,
                "backgroundEditable", (Color) null);
        readOnlyBackground = ColorIO.readColor(reader,
                "backgroundReadOnly", (Color) null);
        gutterBackground = ColorIO.readColor(reader,
                "backgroundGutter", (Color) null);
    }
}
