package calmelio;

/**
 * Asks the user for the master password of a password store.
 */
public interface ContentSource {
	/**
	 * @return the entered master password
	 * @throws CvsException2 if the user cancels
	 */
	String fetchContent(EntrySource store) throws CvsException2;

	/**
	 * Asks the user to choose the master password of a store that gets its first password.
	 *
	 * @return the new master password, null if none is to be used
	 * @throws CvsException2 if the user cancels
	 */
	String fetchTree(EntrySource store) throws CvsException2;
}
