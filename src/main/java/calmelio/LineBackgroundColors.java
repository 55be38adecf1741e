/*
 * Adds modified, added and removed line background colors to a ColorScheme and persists them to
 * XML. Each getter replaces a null field with its default the first time it is read and stores it.
 * So a getter never returns null, but a color that was never read or set is still null when
 * writeTo runs. readFrom uses null as its fallback, so keys absent from the XML leave the fields
 * null, and the getters supply the defaults again later.
 */
package calmelio;

import java.awt.Color;

public class LineBackgroundColors extends ColorScheme implements Persistable{
    
    /**
     * The defaults are light tints: green-heavy for added, blue-heavy for removed and red-heavy
     * for modified lines.
     */
    public static final Color DEFAULT_ADDED = new Color(190, 240, 190);// SUPPRESS CHECKSTYLE MagicNumber
    public static final Color DEFAULT_REMOVED = new Color(200, 200, 255);// SUPPRESS CHECKSTYLE MagicNumber
    public static final Color DEFAULT_MODIFIED = new Color(255, 200, 200);// SUPPRESS CHECKSTYLE MagicNumber
    
    private Color modifiedBackground;
    private Color addedBackground;
    private Color removedBackground;

    public LineBackgroundColors() {
    }

    public Color getModifiedBackground(){
        // After the first call, the stored default is the value writeTo saves.
        if(this.modifiedBackground == null){
            this.modifiedBackground = DEFAULT_MODIFIED;
        }
        return this.modifiedBackground;
    }

    public Color getAddedBackground(){
        if(this.addedBackground == null){
            this.addedBackground = DEFAULT_ADDED;
        }
        return this.addedBackground;
    }

    public Color getRemovedBackground(){
        if(this.removedBackground == null){
            this.removedBackground = DEFAULT_REMOVED;
        }
        return this.removedBackground;
    }

    /**
     * Passing null here makes the next get return the default again.
     */
    public void setModifiedBackground(final Color color){
        this.modifiedBackground = color;
    }

    public void setAddedBackground(final Color color){
        this.addedBackground = color;
    }

    public void setRemovedBackground(final Color color){
        this.removedBackground = color;
    }

    public void writeTo(XmlWriter writer){
        // The base scheme is written first and then these three keys; readFrom reads them back in
        // the same order.
        super.writeTo(writer);
        ColorIO.writeColor(writer, "backgroundModified", this.modifiedBackground);
        ColorIO.writeColor(writer, "backgroundAdded", this.addedBackground);
        ColorIO.writeColor(writer, "backgroundRemoved", this.removedBackground);
    }

    public void readFrom(final XmlReader reader) throws XmlParseException{
        super.readFrom(reader);
        // A key missing from the reader leaves the field null, so the matching getter falls back
        // to its default.
        this.modifiedBackground = ColorIO.readColor(reader, "backgroundModified", (Color)null);
        this.addedBackground = ColorIO.readColor(reader, "backgroundAdded", (Color)null);
        this.removedBackground = ColorIO.readColor(reader, "backgroundRemoved", (Color)null);
    }

}
