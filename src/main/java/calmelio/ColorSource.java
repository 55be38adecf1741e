package calmelio;

import java.awt.Color;

/**
 * Where a text view gets its colours and its font from.
 */
public interface ColorSource {

	ColorSet getColors();

	FontSpec getFont();

	Color getBackground();

	Color getForeground();

	Color getHighlightColor();

	Color getSelectionForeground();

	Color getSelectionBackground();
}
