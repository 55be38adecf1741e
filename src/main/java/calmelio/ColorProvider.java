package calmelio;

import java.awt.Color;

/**
 * The colours of the text of a view: its text colour and the colour of highlighted parts (null for
 * none).
 */
public interface ColorProvider {

	Color getForeground();

	/**
	 * Callers must handle null, which stands for no highlighting.
	 */
	Color getHighlightColor();
}
