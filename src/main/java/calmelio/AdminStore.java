package calmelio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Writes the CVS administration files of the working copy (<code>CVS/Entries</code>,
 * <code>CVS/Root</code>, <code>CVS/Repository</code>, <code>CVS/Entries.Static</code>,
 * <code>CVS/Tag</code> and <code>CVS/Template</code>) as the server's responses ask for.
 */
public interface AdminStore {

	/** Adds or replaces the entry of <code>file</code> in its directory's Entries. */
	void writeEntry(RepositoryPath file, CvsEntry entry) throws IOException;

	/** Removes the entry of <code>file</code> from its directory's Entries. */
	void removeEntry(RepositoryPath file) throws IOException;

	/**
	 * Makes <code>directory</code> a CVS directory of the repository directory
	 * <code>repositoryPath</code>: writes its Root and Repository files (and an empty Entries).
	 */
	void writeRoot(CvsPathRoot directory, String repositoryPath, CheckoutOptions options)
			throws IOException;

	/** Creates (<code>true</code>) or removes the Entries.Static marker of the directory. */
	void setStaticDirectory(CvsPathRoot directory, boolean isStatic) throws IOException;

	/** Writes the sticky tag file of the directory; <code>null</code> removes it. */
	void setStickyTag(CvsPathRoot directory, String tag) throws IOException;

	/**
	 * Writes the commit template of the directory from the next <code>size</code> bytes of
	 * <code>content</code>.
	 */
	void writeTemplate(CvsPathRoot directory, int size, InputStream content, FileProgress progress,
			FileSink sink) throws IOException;

	/** Writes the Repository file of the directory with the repository directory <code>name</code>. */
	void write(CvsPathRoot directory, String name, String charset) throws IOException;
}
