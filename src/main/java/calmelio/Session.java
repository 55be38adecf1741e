package calmelio;

import java.io.OutputStream;

/**
 * A user's session with a repository. Dialogs of the session are shown relative to its window;
 * the session writes its log to a stream that is closed when the session is cleaned up.
 */
public abstract class Session implements DialogDisplayer {
	private final OutputStream stream;

	protected Session(OutputStream stream) {
		ArgChecks.checkNotNull(stream);
		this.stream = stream;
	}

	static OutputStream streamOf(Session session) {
		return session.stream;
	}
}
