package calmelio;

/**
 * Reads the files of a window anew.
 */
interface RefreshHandler {
	/**
	 * Called each time the window's files should be read again.
	 */
	void refresh();
}
