/*
 * Gathers view preferences, a palette and a color source into one provider of editor colors and
 * text style. Most colors come straight from the color source, while the highlight color, tab
 * width and style options follow the preferences at call time.
 */
package calmelio;

import java.awt.Color;

public final class ColorSettings implements ColorProvider, StyleSet {
    private final ViewPreferences prefs;
    private final Palette palette;
    private final ColorSource colorSource;
    private final StylePainter painter;

    public ColorSettings(ViewPreferences prefs, Palette palette, ColorSource colorSource, DefaultStyle defaultStyle, ExternalStyle externalStyle) {
        // Only the three collaborators are null-checked; the two style arguments pass to the
        // StylePainter unchecked.
        this.prefs = (ViewPreferences) Checks.requireNonNull(prefs);
        this.palette = (Palette) Checks.requireNonNull(palette);
        this.colorSource = (ColorSource) Checks.requireNonNull(colorSource);
        painter = new StylePainter(defaultStyle, externalStyle);
    }

    public Palette getPalette() {
        return palette;
    }

    public Color getBackground() {
        return colorSource.getBackground();
    }

    /**
     * Returns null whenever highlighting is off in the preferences, so callers must treat null as
     * no highlight.
     */
    public Color getHighlightColor() {
        return prefs.isHighlightEnabled() ? colorSource.getHighlightColor() : null;
    }

    public Color getForeground() {
        return colorSource.getForeground();
    }

    public Color getSelectionForeground() {
        return colorSource.getSelectionForeground();
    }

    public Color getSelectionBackground() {
        return colorSource.getSelectionBackground();
    }

    public int getTabWidth() {
        return prefs.getTabWidth();
    }

    /**
     * One painter is reused: each call pushes the current style options into it, so an instance
     * returned earlier changes too.
     */
    public TextStyle getStyle() {
        painter.setOptions(prefs.getStyleOptions());
        return painter;
    }
}
