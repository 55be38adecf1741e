package calmelio;

import java.awt.Font;

/**
 * The font of a text view.
 */
public interface FontSpec {

	/**
	 * The font in which the view shows its text.
	 */
	Font getFont();
}
