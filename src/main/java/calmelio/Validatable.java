package calmelio;

/**
 * Shows an entry in an editor, checks it against the other entries and stores what was entered.
 */
interface Validatable<T> {
	/**
	 * Fills the editor from the entry; saveSettings later reads the editor back.
	 */
	void loadSettings(T data);

	/**
	 * @param data the entry to change, or null for a new one
	 * @return the changed or new entry
	 * @throws PrefsException if the input is refused
	 */
	T saveSettings(T data) throws PrefsException;

	/**
	 * @throws PrefsException if the entered entry clashes with this other entry
	 */
	void validateSettings(T data) throws PrefsException;
}
