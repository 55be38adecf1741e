package calmelio;

import java.awt.Color;

/**
 * The colours of a text view scheme, as stored with the editor settings.
 */
public interface ColorSettingsSupport {

	/** Colour of the text. */
	Color getForeground();

	/** Colour in which whitespace is shown. */
	Color getWhitespace();

	/** Background of files that can be edited. */
	Color getEditableBackground();

	/** Background of read-only files. */
	Color getReadOnlyBackground();

	/** Background of the gutter. */
	Color getGutterBackground();
}
