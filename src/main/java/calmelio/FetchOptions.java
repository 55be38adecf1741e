package calmelio;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * How the streams of a connection are watched: filters that may copy the traffic somewhere (for
 * example into a connection log) and the logs that receive markers.
 */
public interface FetchOptions {
	/** The stream to read the server's output through; may be the given stream itself. */
	InputStream wrapInput(InputStream input);

	/** The stream to write to the server through; may be the given stream itself. */
	OutputStream wrapOutput(OutputStream output);

	/** The log of the traffic as seen by the protocol, or null for none. */
	OutputStream getLog();

	/** The log of the raw traffic, or null for none. */
	OutputStream getRawLog();
}
