/*
 * Presents a color source as a color provider while letting editor settings override parts of it.
 * Selection highlighting can be hidden, and tab width and wrapping come from the settings rather
 * than from the scheme.
 */
package calmelio;

import java.awt.Color;

/**
 * Special color scheme implementation which disables certain
 * settings from the underlying scheme because of editor settings.
 */
final class ColorSchemeAdapter implements ColorProvider {
    private final ColorSource source;
    private final ColorSet colors;
    private final EditorSettings settings;

    public ColorSchemeAdapter(ColorSource source, EditorSettings settings) {
        this.source = (ColorSource) Checks.requireNonNull(source);
        this.settings = (EditorSettings) Checks.requireNonNull(settings);
        // The color set is fetched once here and reused by every color getter, while the font is
        // requested from the source on each call.
        colors = source.getColors();
    }

    public FontSpec getFont() {
        return source.getFont();
    }

    public Color getForeground() {
        return colors.getForeground();
    }

    public Color getSelectedBackground() {
        // Returning null when the selection is set invisible lets callers skip painting a
        // selection background.
        return !settings.isSelectionVisible() ? null : colors.getSelectedBackground();
    }

    public Color getSelectedForeground() {
        return colors.getSelectedForeground();
    }

    public Color getCaretColor() {
        return colors.getCaretColor();
    }

    public Color getHighlightColor() {
        return colors.getHighlightColor();
    }

    public int getTabWidth() {
        return settings.getTabSize();
    }

    public WrapMode getWrapStyle() {
        // Without word wrap, the empty renderer is returned in place of a wrap mode.
        return !settings.isWordWrap() ? EmptyRenderer.INSTANCE : WrapModes.WRAP;
    }
}
