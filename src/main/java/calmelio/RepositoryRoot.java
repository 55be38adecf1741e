package calmelio;

/**
 * A configured repository: how to reach it and how files are exchanged with it.
 */
public interface RepositoryRoot {

	/** Registers the repository's connection settings with the client manager. */
	void attach(ClientManager clientManager);

	boolean isEnabled();

	/** The request that opens the connection for the working copy <code>root</code>. */
	CvsRequest getRequest(PathResolver resolver, WorkingDir root);

	/** Encodes text files written to the working copy. */
	OutputEncoderFactory getStatus();

	/** Decodes text files read from the working copy. */
	ReaderProvider getReaderProvider();

	/** The entries and file attributes of the working copy <code>dir</code>. */
	FileInfoProvider lookup(WorkingDir dir);

	Options getContext();

	RepositorySettings getSettings();

	/** Line-end options for files written locally. */
	PatchOptions getDescriptor();

	ClientSettings getType();

	String getName();
}
