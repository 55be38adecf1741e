package calmelio;

import java.awt.Color;

/**
 * The colours of the kinds of changes: lines only on the left side (removed), only on the right
 * side (added), or on both (changed).
 */
public interface Palette {

	/**
	 * Each getter gives the colour of one kind of change named above.
	 */
	Color getRemovedColor();

	Color getAddedColor();

	Color getChangedColor();
}
