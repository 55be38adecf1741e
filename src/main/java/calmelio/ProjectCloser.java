package calmelio;

/**
 * Closes a project that a window left: the window no longer counts as the project's own (see
 * {@link WindowManager}).
 */
final class ProjectCloser {
	private ProjectCloser() {
	}

	static void close(String name) {
		// Only delegates; this class keeps no state of its own.
		WindowManager.close(name);
	}
}
