package calmelio;

import java.awt.Color;

/**
 * The colours of a text view: text, selection, caret and highlight.
 */
public interface ColorSet {

	Color getForeground();

	Color getSelectedBackground();

	Color getSelectedForeground();

	Color getCaretColor();

	Color getHighlightColor();
}
