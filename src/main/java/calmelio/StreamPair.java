package calmelio;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The two files of one connection log: what the client received ("in") and what it sent
 * ("out"). Finishing closes both and frees the log's name.
 */
final class StreamPair implements ProgressTracker {
	private static final ComponentLogger logger = LogFactory.getLogger("sm.connection.log");

	/**
	 * The names are from the client's side: "in" logs the bytes received, "out" the bytes sent.
	 */
	private final OutputStream in;
	private final OutputStream out;
	private final ConnectionLogFactory factory;
	private final String name;

	StreamPair(OutputStream in, OutputStream out, ConnectionLogFactory factory, String name) {
		this.in = in;
		this.out = out;
		this.factory = factory;
		this.name = name;
	}

	public void finish() {
		close(in);
		close(out);
		// The name is freed only after both closes; a failing close is logged and does not stop
		// the rest.
		factory.releaseName(name);
	}

	/** What the server sends is copied into the "in" file. */
	public InputStream wrapInput(InputStream input) {
		return new FilterInputStream(input) {
			public int read() throws IOException {
				int b = super.read();
				// -1 marks the end of the stream and is not logged.
				if (b >= 0) {
					StreamPair.this.in.write(b);
				}
				return b;
			}

			// read(byte[]) of FilterInputStream delegates to this method, so both block reads are
			// logged.
			public int read(byte[] buffer, int offset, int length) throws IOException {
				int n = super.read(buffer, offset, length);
				// Only the n bytes actually read are logged; 0 or -1 logs nothing.
				if (n > 0) {
					StreamPair.this.in.write(buffer, offset, n);
				}
				return n;
			}
		};
	}

	/** What is sent to the server is copied into the "out" file. */
	public OutputStream wrapOutput(OutputStream output) {
		return new FilterOutputStream(output) {
			public void write(int b) throws IOException {
				// Inside the filter, a plain "out" is FilterOutputStream's wrapped stream, so the
				// log file must be reached through StreamPair.this.
				StreamPair.this.out.write(b);
				out.write(b);
			}

			// Overridden so a block is logged and sent in one call, not byte by byte through
			// write(int).
			public void write(byte[] buffer, int offset, int length) throws IOException {
				// The block is logged before it is sent, so it is in the log even when sending
				// fails.
				StreamPair.this.out.write(buffer, offset, length);
				out.write(buffer, offset, length);
			}

			public void flush() throws IOException {
				StreamPair.this.out.flush();
				out.flush();
			}
		};
	}

	/** The "out" file: markers about what was sent (such as the hidden password). */
	public OutputStream getLog() {
		return out;
	}

	/** The "in" file: markers about what was received. */
	public OutputStream getRawLog() {
		return in;
	}

	private static void close(OutputStream stream) {
		try {
			stream.close();
		} catch (IOException ex) {
			logger.error("", ex);
		}
	}
}
