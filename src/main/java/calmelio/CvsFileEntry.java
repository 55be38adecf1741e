package calmelio;

import java.io.File;

/**
 * A file of the working-copy tree.
 */
public interface CvsFileEntry {

	/** The directory the file is in. */
	CvsDirectory getDirectory();

	/**
	 * The file in the file system.
	 */
	File getFile();

	/** The revision of the file in the working copy. */
	String getRevision();

	/**
	 * The file's state in the working copy.
	 */
	FileStatus2 getStatus();
}
