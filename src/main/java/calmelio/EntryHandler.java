package calmelio;

/**
 * Changes the CVS entry of a working-copy file, for the entries it accepts.
 */
public interface EntryHandler {

	/**
	 * Only entries accepted here are passed on to handle.
	 */
	boolean accepts(CvsEntry entry);

	/**
	 * @return whether the entry was changed
	 */
	boolean handle(RepositoryPath path, CvsEntry entry, WorkingDir workingDir);
}
