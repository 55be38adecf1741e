package calmelio;

import java.awt.Color;

/**
 * Decides the background colour of the lines of a text panel from the changes of its side.
 */
public interface Highlighter {
	/**
	 * @return the colour, or null for the normal background
	 */
	Color getLineColor(ChangeTracker changes, int line);
}
