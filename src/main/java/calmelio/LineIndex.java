package calmelio;

/**
 * Finds the line shown at a vertical position of a text view.
 */
public interface LineIndex {

	/**
	 * @param y a vertical position in view coordinates
	 * @return the line element at that position, or null
	 */
	Object lineAt(int y);
}
