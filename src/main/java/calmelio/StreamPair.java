package calmelio;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The two files of one connection log: what the client received ("in") and what it sent
 * ("out"). Finishing closes both and frees the log's name.
 */
final class StreamPair implements ProgressTracker {
	private static final ComponentLogger logger = LogFactory.getLogger("sm.connection.log");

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
		factory.releaseName(name);
	}

	private static void close(OutputStream stream) {
		try {
			stream.close();
		} catch (IOException ex) {
			logger.error("", ex);
		}
	}
}
