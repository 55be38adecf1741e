package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

/**
 * Listener for the responses of one request run by a {@link CommandRunner}: messages, files sent by
 * the server and the final status.
 */
public interface CvsResponseListener {

	void onMessage(CvsPathRoot root, String message, MessageLevel level);

	void onFile(RepositoryPath absolutePath);

	void onSessionStart(CvsPathRoot root);

	void onFileStart(RepositoryPath path, CvsEntry entry);

	/**
	 * File content of <code>length</code> bytes follows in <code>stream</code>; the listener must
	 * consume exactly these bytes.
	 */
	void skipStream(CvsPathRoot root, int length, InputStream stream, FileProgress progress,
			FileSink sink) throws IOException;

	/**
	 * Called with the server's final result for the request.
	 */
	void onStatus(CvsPathRoot root, boolean success);

	void onComplete(CvsPathRoot root);

	/**
	 * Takes a CvsPath, so it may name a directory as well as a file; the other file events take a
	 * RepositoryPath.
	 */
	void onError(CvsPath absolutePath);

	/** Whether the file at <code>path</code> is left out of the request. */
	boolean shouldSkip(RepositoryPath path, PathFilterContext context);

	void onFilesCollected(Collection paths, CvsPathRoot root);

	void onLine(CvsPathRoot root, String line);

	void onFileEnd(RepositoryPath path, CvsEntry entry);
}
