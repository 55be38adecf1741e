package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Writes what the server sends into the working copy.
 */
public interface FileSink {

	/** Writes a template file (CVS/Template); a length of 0 removes it. */
	void writeTemplate(RepositoryPath filePath, int length, InputStream data, FileProgress progress)
			throws IOException;

	/** Writes a text file of <code>length</code> bytes from <code>data</code>. */
	void writeText(RepositoryPath filePath, int length, InputStream data, Date fileDate,
			FileProgress progress) throws IOException;

	/** Writes a binary file of <code>length</code> bytes from <code>data</code>. */
	void writeBinary(RepositoryPath filePath, int length, InputStream data, Date fileDate)
			throws IOException;

	/** Removes the local file, if there is one. */
	void delete(RepositoryPath filePath) throws IOException;

	/** Moves the local file aside to <code>newName</code> in the same directory. */
	void copyFile(RepositoryPath filePath, String newName) throws IOException;

	/** Sets the permissions of the local file. */
	void setPermissions(RepositoryPath filePath, FilePermissions2 permissions) throws IOException;

	/** The modification time of the local file, in milliseconds. */
	long lastModified(RepositoryPath filePath);
}
