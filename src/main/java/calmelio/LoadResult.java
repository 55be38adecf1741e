package calmelio;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * An open connection to a CVS server: its two streams, and the release of the connection once it
 * is no longer needed.
 */
public interface LoadResult {
	/** The stream of what the server sends. */
	InputStream getInputStream();

	/** The stream to the server. */
	OutputStream getOutputStream();

	/** Closes the connection; the streams must not be used afterwards. */
	void release();
}
