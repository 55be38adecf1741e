package calmelio;

import java.io.IOException;

/**
 * Receives the files of a file set, without their directories.
 */
public interface KeyWriter {

	/**
	 * @param entry the file's entry, <code>null</code> for a file CVS does not know
	 * @param exists whether the local file exists
	 */
	void addFile(RepositoryPath file, CvsEntry entry, boolean exists) throws IOException;
}
