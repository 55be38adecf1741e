package calmelio;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * The character side of a server connection: the reader for responses and the writer for
 * requests.
 */
public interface ConnectionChannel {

	/** The reader on the connection's current input stream. */
	Reader getReader();

	/** The writer on the connection's current output stream. */
	Writer getWriter();

	/** Sends everything written so far to the server. */
	void flush() throws IOException;

	/** Closes the connection's streams and releases the connection. */
	void close();
}
