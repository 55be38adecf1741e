package calmelio;

import java.awt.Font;

/**
 * How the cells of a column are shown.
 */
public final class ColumnStyle {
    public static final ColumnStyle PLAIN = new ColumnStyle("plain", Font.PLAIN);

    private final String name;
    private final int fontStyle;

    /**
     * Private, so the constants of this class are the only styles.
     */
    private ColumnStyle(String name, int fontStyle) {
        this.name = name;
        this.fontStyle = fontStyle;
    }

    /**
     * The style of the cell font, see {@link Font#getStyle()}.
     */
    public int getFontStyle() {
        return fontStyle;
    }

    public String toString() {
        return name;
    }
}
