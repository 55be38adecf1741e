package calmelio;

import java.io.OutputStream;
import java.util.Collection;

/**
 * A user's session with a repository. Dialogs of the session are shown relative to its window;
 * the session writes its log to a stream that is closed when the session is cleaned up.
 */
public abstract class Session implements DialogDisplayer {
	private final OutputStream stream;

	protected Session(OutputStream stream) {
		// A session always has a log stream; it must not be null.
		ArgChecks.checkNotNull(stream);
		this.stream = stream;
	}

	/** The projects open in the session's windows. */
	public abstract Collection getWorkspaces();

	/**
	 * Static accessor so package code can reach the log stream, for example to close it, without a
	 * public getter.
	 */
	static OutputStream streamOf(Session session) {
		return session.stream;
	}
}
