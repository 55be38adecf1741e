package calmelio;

import java.awt.Color;

/**
 * LineBackgroundColors as used for the conflict context.
 * Contains an  extra background color which is used for the change
 * marker when it indicates a conflict.
 */
public final class ConflictColorSettings extends LineBackgroundColors implements ColorSettingsSupport {

    private Color backgroundColor;

    public Color getBackgroundColor() {
        // The default light red is created lazily, the first time it is needed.
        if (backgroundColor == null) {
            backgroundColor = new Color(255, 170, 170);
        }
        return backgroundColor;
    }

    public void setBackgroundColor(Color color) {
        backgroundColor = color;
    }

    public void writeTo(XmlWriter writer) {
        super.writeTo(writer);
        // Writes the field, not the getter, so a color that was never set is not stored as the
        // default.
        ColorIO.writeColor(writer, "backgroundConflict", backgroundColor);
    }

    public void readFrom(XmlReader reader) throws XmlParseException {
        super.readFrom(reader);
        backgroundColor = ColorIO.readColor(reader, "backgroundConflict", (Color) null);
    }
}
