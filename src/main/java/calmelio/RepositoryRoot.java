package calmelio;

/**
 * A configured repository: how to reach it and how files are exchanged with it.
 */
public interface RepositoryRoot {

	/** Registers the repository's connection settings with the client manager. */
	void attach(ClientManager clientManager);

	/** Encodes text files written to the working copy. */
	OutputEncoderFactory getStatus();

	/** Decodes text files read from the working copy. */
	ReaderProvider getReaderProvider();

	/**
	 * The settings of text exchange and local files kept for this repository.
	 */
	RepositorySettings getSettings();

	/** Line-end options for files written locally. */
	PatchOptions getDescriptor();

	/**
	 * The repository's client settings.
	 */
	ClientSettings getType();
}
