package calmelio;

import java.io.IOException;

/**
 * Receives the file state of a file set, directory by directory: each directory comes before its
 * files.
 */
public interface ArgumentWriter {

	/**
	 * Called before the addFile calls for the files of this directory.
	 */
	void addDirectory(CvsPathRoot directory) throws IOException;

	/**
	 * @param entry the file's entry, <code>null</code> for a file CVS does not know
	 * @param exists whether the local file exists
	 */
	void addFile(RepositoryPath file, CvsEntry entry, boolean exists) throws IOException;
}
