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
}
