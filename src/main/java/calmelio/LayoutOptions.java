package calmelio;

import java.awt.Font;

/**
 * How the text of a compare view is laid out: its font at normal size.
 */
public interface LayoutOptions {

	/**
	 * The text font of the compare view at normal size.
	 */
	Font getFont();
}
