/*
 * Provides a fixed color scheme: black foreground on white, the same white as the alternate
 * background, no highlight color, a tab size of 8 and an empty renderer, with styles taken from
 * the ColorSettings given at construction.
 */
package calmelio;

import java.awt.Color;

class DefaultColorScheme implements ColorProvider {
    
    private final ColorSettings colorSettings;
    
    public DefaultColorScheme(ColorSettings colorSettings) {
        this.colorSettings = colorSettings;
    }

    public StyleSet getStyleSet() {
        return colorSettings;
    }

    public Color getForeground() {
        return Color.BLACK;
    }
    
    public Color getHighlightColor() {
        return null;
    }
    
    public Color getBackground() {
        return Color.WHITE;
    }
    
    public Color getAltBackground() {
        return getBackground();
    }
    
    public Color getSelectionColor() {
        return DefaultColors.SELECTION;
    }

    public int getTabSize() {
        return 8;
    }

    public Renderer getRenderer() {
        return EmptyRenderer.INSTANCE;
    }

}
