package calmelio;

/**
 * Told when the project of a main window changed, so views of its files read them anew.
 */
interface ProjectChangeListener {
	/**
	 * Called on each change, in the order the listeners were added.
	 */
	void reload();
}
