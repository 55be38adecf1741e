package calmelio;

import java.awt.Font;

/**
 * How text is drawn: the font it takes from the view's font.
 */
public interface TextStyle {

	/**
	 * The result of deriving from the view's base font.
	 */
	Font deriveFont(Font base);
}
