/*
 * A progress tracker that does nothing, shared as one instance: streams are passed through
 * unwrapped, finish has no effect, and both logs are null.
 */
package calmelio;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A tracker that records nothing.
 */
public final class NullProgressTracker implements ProgressTracker {

	private static final NullProgressTracker INSTANCE = new NullProgressTracker();

	/**
	 * Private, so instance() is the only way to get a tracker.
	 */
	private NullProgressTracker() {
	}

	public static ProgressTracker instance() {
		return INSTANCE;
	}

	public void finish() {
	}

	public InputStream wrapInput(InputStream input) {
		return input;
	}

	public OutputStream wrapOutput(OutputStream output) {
		return output;
	}

	/**
	 * Null, not an empty stream.
	 */
	public OutputStream getLog() {
		return null;
	}

	public OutputStream getRawLog() {
		return null;
	}
}
