package calmelio;

import java.util.Collection;

/**
 * Everything an operation needs to know about the working copy it runs in and the repository it
 * belongs to.
 */
public interface RepositoryContext {

	/** The working copy's root directory. */
	WorkingDir getWorkingDir();

	/** Maps response paths and repository directories to the working copy. */
	PathResolver getRepository();

	/** The known entries (CVS/Entries) of the working copy. */
	FileInfoProvider getEntries();

	/** Writes what the server sends into the working copy. */
	FileSink getFileSink();

	/** The local files of the working copy. */
	WorkingFiles getFileSystem();

	/** Writes the CVS administration files (Entries, Root, Repository, Tag, Template). */
	AdminStore getClientCache();

	/** Options for files the server sends (read-only checkout, ...). */
	CheckoutOptions getOptions();

	/** The sticky tags of the working-copy directories. */
	StickyTagStore getStickyTags();

	/** Local operations on working-copy files. */
	CommandHelper getOperations();

	/** Receives the events of the running command. */
	EventSink getEventSink();

	/** The repository directory of the working copy's root, relative to the repository root. */
	String getRepositoryPath();

	/** The repository directory on the server (the path part of CVSROOT). */
	String getRepositoryRoot();

	/** The name of the charset of text sent to and from the server. */
	String getCharset();

	/** The files of the working copy a command is about. */
	FileSet getContext();

	/** The files sent along with a command. */
	Collection getFileList();
}
