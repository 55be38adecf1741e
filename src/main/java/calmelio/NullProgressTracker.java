package calmelio;

/**
 * A tracker that records nothing.
 */
public final class NullProgressTracker implements ProgressTracker {

	private static final NullProgressTracker INSTANCE = new NullProgressTracker();

	private NullProgressTracker() {
	}

	public static ProgressTracker instance() {
		return INSTANCE;
	}

	public void finish() {
	}
}
