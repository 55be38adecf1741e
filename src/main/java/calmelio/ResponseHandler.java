package calmelio;

import java.io.IOException;
import java.util.Date;

/**
 * Receives the responses of the CVS server, one method per response. Paths come as the server
 * sends them: the local directory ("sub/" or "./") and the file name, plus the repository
 * directory where the response has one.
 */
public interface ResponseHandler {

	/** <code>E</code>: an error or warning line. */
	void addFile(String text);

	/** <code>M</code>: a message line. */
	void removeFile(String text);

	/**
	 * <code>MT</code>: a fragment of a tagged message line; a fragment ending with "\n" completes
	 * the line.
	 */
	void addDirectory(String text);

	/** <code>Checked-in</code>: the file was committed; its new entry follows. */
	void updateFile(String directory, String fileName, String entryLine) throws IOException;

	/** <code>New-entry</code>: the file's entry changed, its contents did not. */
	void recordFile(String directory, String fileName, String entryLine) throws IOException;

	/** <code>Set-static-directory</code>. */
	void markAdded(String directory, String repositoryDirectory) throws IOException;

	/** <code>Clear-static-directory</code>. */
	void markRemoved(String directory, String repositoryDirectory) throws IOException;

	/** <code>Set-sticky</code>: the directory gets the sticky tag or date <code>tag</code>. */
	void setTag(String directory, String repositoryDirectory, String tag) throws IOException;

	/** <code>Clear-sticky</code>. */
	void markDeleted(String directory, String repositoryDirectory) throws IOException;

	/** A file response that needs no action beyond resolving its path. */
	void mapFile(String directory, String fileName);

	/** <code>Removed</code>: the file and its entry are removed. */
	void deleteFile(String directory, String fileName) throws IOException;

	/** <code>Remove-entry</code>: only the entry is removed. */
	void forgetFile(String directory, String fileName) throws IOException;

	/** <code>Copy-file</code>: the file is moved aside to <code>newName</code>. */
	void setProperty(String directory, String fileName, String newName) throws IOException;

	/** <code>Mod-time</code>: the modification time of the next file. */
	void setDate(Date date);

	/** <code>Mode</code>: the permissions of the next file. */
	void setStickyTag(String mode);

	/** <code>Template</code>: the directory's log message template. */
	void addFileRevision(String directory, String repositoryDirectory, int size, ResponseData data)
			throws IOException;

	/** <code>Module-expansion</code>. */
	void removeDirectory(String text);

	/**
	 * <code>Updated</code>: a new version of the file follows. <code>repositoryFile</code> is the
	 * file's path in the repository, as the server sends it.
	 */
	void addNewFile(String directory, String repositoryFile, String entryLine, String mode, int size,
			ResponseData data) throws IOException;

	/** <code>Merged</code>: the merged file follows (<code>repositoryFile</code> as for Updated). */
	void replaceFile(String directory, String repositoryFile, String entryLine, String mode, int size,
			ResponseData data) throws IOException;

	/** <code>Valid-requests</code>. */
	void ignoreOutput(String requests);

	/** <code>ok</code>: the request succeeded. */
	void finish();

	/** <code>error</code>: the request failed with the given message. */
	void addDirectoryTree(String message);
}
