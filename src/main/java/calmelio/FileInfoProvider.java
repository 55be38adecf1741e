package calmelio;

/**
 * The state of the working-copy files as CVS knows it: their entries and their local attributes.
 */
public interface FileInfoProvider {

	/** Whether the file has an entry. */
	boolean contains(RepositoryPath file);

	/** Sets (replaces) the entry of a file. */
	void setEntry(RepositoryPath file, CvsEntry entry);

	/** Adds a directory entry for a newly added directory to its parent's entries. */
	void addEntry(CvsPathRoot directory) throws java.io.IOException;

	/** The permissions of the local file, as sent to the server. */
	FilePermissions2 getPermissions(RepositoryPath file);

	/** The modification time of the local file, in milliseconds. */
	long getLastModified(RepositoryPath file);
}
