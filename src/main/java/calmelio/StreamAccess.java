package calmelio;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The byte streams of a server connection, without logging, for file contents.
 */
public interface StreamAccess {

	/** The connection's current input stream. */
	InputStream getInputStream();

	/** The connection's current output stream. */
	OutputStream getOutputStream();
}
