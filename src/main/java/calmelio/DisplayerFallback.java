package calmelio;

/**
 * Displayer used in test mode when a {@link DialogDisplayerDelegate} has no delegate: the
 * frame registry's default group, which is not bound to any window.
 */
final class DisplayerFallback {
	static final DisplayerFallback instance = new DisplayerFallback();

	private DisplayerFallback() {
	}

	DialogDisplayer getDisplayer() {
		// Looked up on each call, so it follows the registry's current default group.
		return FrameRegistry.INSTANCE.getDefaultGroup();
	}
}
