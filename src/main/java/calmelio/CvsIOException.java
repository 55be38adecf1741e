package calmelio;

import java.io.IOException;

/**
 * A CVS operation failed because of an I/O problem, either in the working copy or on the
 * connection.
 */
public class CvsIOException extends CvsException {
	private final IOException ioException;

	public CvsIOException(IOException cause) {
		super(cause);
		// Kept typed so callers get the IOException without casting the cause.
		this.ioException = cause;
	}

	/** The wrapped I/O failure. */
	public IOException getIOException() {
		return ioException;
	}
}
