package calmelio;

/**
 * A stored password in the password store ({@link EntrySource}), as referenced by a repository
 * profile.
 */
public interface EntryHandle {
	/**
	 * False if the store is known to hold no value for this handle.
	 */
	boolean isValid();

	/**
	 * The stored value. A locked store is unlocked first with the master password asked through
	 * the monitor.
	 *
	 * @param monitor asks for the master password; null if it must not be asked
	 * @throws CvsException2 if the store stays locked
	 */
	String getValue(ProgressMonitor monitor) throws CvsException2;
}
